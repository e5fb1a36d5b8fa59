// Stand-in for Minecraft 1.6.4's BlockPumpkin (SRG names): a pumpkin on two snow blocks makes
// a snow golem, on two iron blocks an iron golem.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class BlockPumpkin extends Block {
	public BlockPumpkin(int id) {
		super(id, Material.field_76245_d);
	}

	public void func_71861_g(World world, int x, int y, int z) {
		int below = world.func_72798_a(x, y - 1, z);
		if ((below != 80 && below != 42) || world.func_72798_a(x, y - 2, z) != below) {
			return;
		}
		for (int i = 0; i < 3; i++) {
			world.func_94571_i(x, y - i, z);
		}
		EntityLiving golem = new EntityLiving(world);
		golem.func_70107_b(x + 0.5D, y - 1.95D, z + 0.5D);
		if (below == 80) {
			world.func_72838_d(golem);
		} else {
			golem.field_70130_N = 1.4F;
			golem.field_70131_O = 2.9F;
			world.func_72838_d(golem);
		}
	}
}
