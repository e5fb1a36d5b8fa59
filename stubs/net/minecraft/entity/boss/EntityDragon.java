// Stand-in for Minecraft 1.6.4's EntityDragon (SRG names): breaks the blocks in its way.
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class EntityDragon extends EntityLiving {
	public EntityDragon(World world) {
		super(world);
	}

	private boolean func_70972_a(AxisAlignedBB box) {
		boolean destroyed = false;
		for (int x = (int) Math.floor(box.field_72340_a); x <= (int) Math.floor(box.field_72336_d); x++) {
			for (int y = (int) Math.floor(box.field_72338_b); y <= (int) Math.floor(box.field_72337_e); y++) {
				for (int z = (int) Math.floor(box.field_72339_c); z <= (int) Math.floor(box.field_72334_f); z++) {
					// Any non-air block is broken here, whereas Minecraft's dragon spares
					// obsidian, end stone and bedrock.
					destroyed |= this.field_70170_p.func_72798_a(x, y, z) != 0 && this.field_70170_p.func_94571_i(x, y, z);
				}
			}
		}
		if (destroyed) {
			this.field_70170_p.func_72869_a("largeexplode", box.field_72340_a, box.field_72338_b, box.field_72339_c, 0.0D, 0.0D, 0.0D);
		}
		return destroyed;
	}
}
