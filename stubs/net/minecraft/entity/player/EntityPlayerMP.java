// Stand-in for Minecraft 1.6.4's EntityPlayerMP (SRG names): a server player with its connection.
package net.minecraft.entity.player;

import net.minecraft.network.NetServerHandler;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public NetServerHandler field_71135_a = new NetServerHandler();

    public EntityPlayerMP(World world) {
        super(world);
        world.field_73010_i.add(this);
    }
}
