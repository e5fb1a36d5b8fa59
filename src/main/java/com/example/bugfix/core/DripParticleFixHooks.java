/*
 * Static helpers that read block data from a World at given coordinates, with a 0.0 fallback for
 * ids outside the block array.
 */
package com.example.bugfix.core;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public final class DripParticleFixHooks {
	private DripParticleFixHooks() {
	}

	public static boolean blocksMovement(World world, int x, int y, int z) {
		return world.func_72803_f(x, y, z).func_76230_c();
	}

	public static double getBlockBoundsMinY(World world, int x, int y, int z) {
		int blockId = world.func_72798_a(x, y, z);
		// Ids of zero or below, ids past the array end, and empty slots all return 0.0 instead of
		// indexing out of range or dereferencing null.
		if (blockId <= 0 || blockId >= Block.field_71973_m.length || Block.field_71973_m[blockId] == null) {
			return 0.0d;
		}

		Block block = Block.field_71973_m[blockId];
		// This is called with the position before the value is read on the next line.
		block.func_71902_a(world, x, y, z);
		return block.func_83008_x();
	}
}
