// Stand-in for Minecraft 1.6.4's BlockGrass (SRG names): tinted with its column's biome grass colour.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

public class BlockGrass extends Block {
	public BlockGrass(int id) {
		super(id, Material.field_76246_e);
	}

	public int func_71920_b(IBlockAccess world, int x, int y, int z) {
		return world.func_72807_a(x, z).func_76737_k();
	}
}
