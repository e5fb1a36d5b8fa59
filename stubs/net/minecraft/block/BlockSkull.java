// Stand-in for Minecraft 1.6.4's BlockSkull (SRG names): a wither skull on soul sand makes a wither.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.tileentity.TileEntitySkull;
import net.minecraft.world.World;

public class BlockSkull extends Block {
	public BlockSkull(int id) {
		super(id, Material.field_76245_d);
	}

	public void func_82529_a(World world, int x, int y, int z, TileEntitySkull skull) {
		if (world.field_72995_K || world.func_72798_a(x, y - 1, z) != 88) {
			return;
		}
		EntityLiving wither = new EntityLiving(world);
		wither.func_70107_b(x + 0.5D, y - 1.45D, z + 0.5D);
		world.func_72838_d(wither);
	}
}
