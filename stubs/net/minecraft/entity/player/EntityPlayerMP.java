// Stand-in for Minecraft 1.6.4's EntityPlayerMP (SRG names): a server player with its
// connection; waking up is announced to it, travel goes through the configuration manager.
package net.minecraft.entity.player;

import net.minecraft.network.NetServerHandler;
import net.minecraft.network.packet.Packet18Animation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
	public NetServerHandler field_71135_a = new NetServerHandler();

	public EntityPlayerMP(World world) {
		super(world);
	}

	public WorldServer func_71121_q() {
		return (WorldServer) this.field_70170_p;
	}

	public void func_70999_a(boolean immediately, boolean updateWorld, boolean setSpawn) {
		super.func_70999_a(immediately, updateWorld, setSpawn);
		this.field_71135_a.func_72567_b(new Packet18Animation(this, 3));
	}

	public void func_71027_c(int dimension) {
		MinecraftServer.func_71276_C().func_71203_ab().func_72356_a(this, dimension);
	}
}
