/*
 * Before an entity arrives in a server world, waits briefly for the loading screen and then
 * touches a 17 by 17 grid of points around the entity, reporting progress before each one.
 */
package com.example.bugfix.core;

import net.minecraft.entity.Entity;
import net.minecraft.util.MathHelper;
import net.minecraft.world.WorldServer;

public final class DimensionLoadingHooks {
	private DimensionLoadingHooks() {
	}

	public static void preloadDestination(Entity entity, WorldServer world) {
		// Returns without doing anything when field_72995_K is set on the world.
		if (entity == null || world == null || world.field_72995_K) {
			return;
		}

		// Give the loading screen up to five seconds to appear before loading chunks
		long waitStart = System.currentTimeMillis();
		// Polls every millisecond. An interrupt restores the thread's interrupt flag and abandons
		// the preload.
		while (!LoadingProgressState.isDimensionScreenReady()
				&& System.currentTimeMillis() - waitStart < 5000L) {
			try {
				Thread.sleep(1L);
			} catch (InterruptedException exception) {
				Thread.currentThread().interrupt();
				return;
			}
		}

		int radius = 128;
		// Offsets from -128 to 128 in steps of 16 give 17 values per axis, 289 points in all.
		int total = 17 * 17;
		int centerX = MathHelper.func_76128_c(entity.field_70165_t);
		int centerZ = MathHelper.func_76128_c(entity.field_70161_v);
		int loaded = 0;
		for (int offsetX = -radius; offsetX <= radius; offsetX += 16) {
			for (int offsetZ = -radius; offsetZ <= radius; offsetZ += 16) {
				// Progress is reported before each touch, so it runs from 0 to 99 and never
				// reaches 100 here; for example, the 145th point reports 144*100/289 = 49.
				LoadingProgressState.setDimensionProgress(((loaded++) * 100) / total);
				world.func_72798_a(centerX + offsetX, 64, centerZ + offsetZ);
			}
		}
	}
}
