// Stand-in for Minecraft 1.6.4's BlockLeaves (SRG names): tinted with its column's biome foliage colour.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

public class BlockLeaves extends Block {
	public BlockLeaves(int id) {
		super(id, Material.field_76246_e);
		this.func_71868_h(1);
	}

	public int func_71920_b(IBlockAccess world, int x, int y, int z) {
		return world.func_72807_a(x, z).func_76726_l();
	}
}
