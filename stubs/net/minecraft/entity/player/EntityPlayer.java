// Stand-in for Minecraft 1.6.4's EntityPlayer (SRG names): a player that can sleep and wake.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
	public boolean field_71083_bS;

	public EntityPlayer(World world) {
		super(world);
	}

	public boolean func_70608_bn() {
		return this.field_71083_bS;
	}

	public void func_70999_a(boolean immediately, boolean updateWorld, boolean setSpawn) {
		this.field_71083_bS = false;
	}

	public int func_82147_ab() {
		return 10;
	}
}
