// Stand-in for Minecraft 1.6.4's BlockDragonEgg (SRG names): a click teleports the egg to a
// random free block nearby; the server moves it, a client only draws the trail.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class BlockDragonEgg extends Block {
	public BlockDragonEgg(int id) {
		super(id, Material.field_76245_d);
	}

	public void func_71921_a(World world, int x, int y, int z, EntityPlayer player) {
		this.func_72237_n(world, x, y, z);
	}

	private void func_72237_n(World world, int x, int y, int z) {
		if (world.func_72798_a(x, y, z) != this.field_71990_ca) {
			return;
		}
		for (int i = 0; i < 1000; i++) {
			int toX = x + world.field_73012_v.nextInt(16) - world.field_73012_v.nextInt(16);
			int toY = y + world.field_73012_v.nextInt(8) - world.field_73012_v.nextInt(8);
			int toZ = z + world.field_73012_v.nextInt(16) - world.field_73012_v.nextInt(16);
			if (world.func_72798_a(toX, toY, toZ) == 0) {
				if (!world.field_72995_K) {
					world.func_72832_d(toX, toY, toZ, this.field_71990_ca, world.func_72805_g(x, y, z), 2);
					world.func_94571_i(x, y, z);
				} else {
					world.func_72869_a("portal", toX + 0.5D, toY + 0.5D, toZ + 0.5D, 0.0D, 0.0D, 0.0D);
				}
				return;
			}
		}
	}
}
