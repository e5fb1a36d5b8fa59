// Stand-in for Minecraft 1.6.4's BlockTallGrass (SRG names): dead bush (metadata 0) untinted,
// grass and fern tinted with their column's biome grass colour.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

public class BlockTallGrass extends Block {
	public BlockTallGrass(int id) {
		super(id, Material.field_76249_a);
		this.func_71868_h(0);
	}

	public int func_71920_b(IBlockAccess world, int x, int y, int z) {
		return world.func_72805_g(x, y, z) == 0 ? 0xFFFFFF : world.func_72807_a(x, z).func_76737_k();
	}
}
