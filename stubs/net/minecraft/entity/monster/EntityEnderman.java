// Stand-in for Minecraft 1.6.4's EntityEnderman (SRG names): teleports onto solid ground with a sound.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityEnderman extends EntityLiving {
	public EntityEnderman(World world) {
		super(world);
	}

	protected boolean func_70825_j(double x, double y, double z) {
		double oldX = this.field_70165_t;
		double oldY = this.field_70163_u;
		double oldZ = this.field_70161_v;
		if (this.field_70170_p.func_72798_a((int) Math.floor(x), (int) Math.floor(y) - 1, (int) Math.floor(z)) == 0) {
			return false;
		}
		this.func_70107_b(x, y, z);
		this.field_70170_p.func_72908_a(oldX, oldY, oldZ, "mob.endermen.portal", 1.0F, 1.0F);
		return true;
	}
}
