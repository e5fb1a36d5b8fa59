// Stand-in for Minecraft 1.6.4's BlockFluid (SRG names): water (tinted by its column's biome)
// and lava, which drip from under a solid block.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockFluid extends Block {
	public BlockFluid(int id, Material material) {
		super(id, material);
		this.func_71868_h(3);
	}

	public int func_71920_b(IBlockAccess world, int x, int y, int z) {
		// Water takes only its own column's biome colour here, whereas Minecraft's BlockFluid
		// averages the 3×3 columns around it.
		return this.field_72018_cp != Material.field_76244_g ? 0xFFFFFF : world.func_72807_a(x, z).field_76759_H;
	}

	public void func_71862_a(World world, int x, int y, int z, Random random) {
		if (random.nextInt(10) == 0 && world.func_72797_t(x, y - 1, z) && !world.func_72803_f(x, y - 2, z).func_76230_c()) {
			double dripY = y - 1.05D;
			world.func_72869_a(this.field_72018_cp == Material.field_76244_g ? "dripWater" : "dripLava", x + random.nextFloat(), dripY,
					z + random.nextFloat(), 0.0D, 0.0D, 0.0D);
		}
	}

	protected void func_72201_j(World world, int x, int y, int z) {
		world.func_72908_a(x + 0.5D, y + 0.5D, z + 0.5D, "random.fizz", 0.5F, 2.6F);
		for (int i = 0; i < 8; i++) {
			world.func_72869_a("largesmoke", x + Math.random(), y + 1.2D, z + Math.random(), 0.0D, 0.0D, 0.0D);
		}
	}
}
