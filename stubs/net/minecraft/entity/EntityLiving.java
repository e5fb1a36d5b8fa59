// Stand-in for Minecraft 1.6.4's EntityLiving (SRG names): its experience value and spawn puff.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {
	protected int field_70728_aV;

	public EntityLiving(World world) {
		super(world);
	}

	protected int func_70693_a(EntityPlayer player) {
		int experience = this.field_70728_aV;
		return experience > 0 ? experience : 0;
	}

	public void func_70656_aK() {
		for (int i = 0; i < 20; i++) {
			this.field_70170_p.func_72869_a("explode", this.field_70165_t, this.field_70163_u, this.field_70161_v, 0, 0, 0);
		}
	}
}
