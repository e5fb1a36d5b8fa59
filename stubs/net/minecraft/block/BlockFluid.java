// Stand-in for Minecraft 1.6.4's BlockFluid (SRG names): water and lava.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class BlockFluid extends Block {
	public BlockFluid(int id, Material material) {
		super(id, material);
		this.func_71868_h(3);
	}

	protected void func_72201_j(World world, int x, int y, int z) {
		world.func_72908_a(x + 0.5D, y + 0.5D, z + 0.5D, "random.fizz", 0.5F, 2.6F);
		for (int i = 0; i < 8; i++) {
			world.func_72869_a("largesmoke", x + Math.random(), y + 1.2D, z + Math.random(), 0.0D, 0.0D, 0.0D);
		}
	}
}
