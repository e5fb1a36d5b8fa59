/*
 * Tracks, per chunk, whether a one-time lighting pass has run, and runs that pass once when its
 * conditions hold. It also computes client brightness using a fractional sky term. STATES holds
 * one LightState per Chunk. loadLightPopulated and saveLightPopulated carry its lightPopulated
 * flag through the chunk's NBT, and beforeRelightChecks reads both flags to decide whether to walk
 * the columns through validateColumnLighting. The two client brightness methods work only from the
 * World they are given and share no state with the chunk path.
 */
package com.example.bugfix.core;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public final class BugFixLightingHooks {
	/**
	 * Weak keys let an entry drop once its Chunk is otherwise unreachable, so unloaded chunks need
	 * no explicit removal here.
	 */
	private static final Map<Chunk, LightState> STATES = new WeakHashMap<Chunk, LightState>();

	private BugFixLightingHooks() {
	}

	private static final class LightState {
		/**
		 * True once the pass has finished or after a true value is loaded from NBT; while it is
		 * true, beforeRelightChecks returns at once.
		 */
		boolean lightPopulated;
		/**
		 * Set just before the pass runs, so later calls return early even if the pass never
		 * reached lightPopulated = true; only loadLightPopulated clears it.
		 */
		boolean passStarted;

		private LightState() {
		}
	}

	/**
	 * On first lookup, creates and stores a state with both flags false, so any chunk gets a state
	 * even if it was never loaded from NBT.
	 */
	private static LightState getState(Chunk chunk) {
		LightState state = STATES.get(chunk);
		if (state == null) {
			state = new LightState();
			state.lightPopulated = false;
			state.passStarted = false;
			STATES.put(chunk, state);
		}
		return state;
	}

	public static void loadLightPopulated(Chunk chunk, NBTTagCompound nbt) {
		LightState state = getState(chunk);
		// Loading also resets passStarted, so a chunk read back with LightPopulated false becomes
		// eligible for the pass again.
		state.lightPopulated = nbt.func_74767_n("LightPopulated");
		state.passStarted = false;
	}

	public static void saveLightPopulated(Chunk chunk, NBTTagCompound nbt) {
		LightState state = getState(chunk);
		nbt.func_74757_a("LightPopulated", state.lightPopulated);
	}

	/**
	 * Runs the pass at most once per state. It returns if either flag is set, or if the check at
	 * the chunk centre is false; in that case both flags stay unchanged and a later call tries
	 * again.
	 */
	public static void beforeRelightChecks(Chunk chunk) {
		LightState state = getState(chunk);
		if (state.lightPopulated || state.passStarted) {
			return;
		}

		// Block coordinate of the chunk centre is the chunk coordinate times 16 plus 8; for
		// example, chunk x 3 gives 56.
		int centerX = (chunk.field_76635_g << 4) + 8;
		int centerZ = (chunk.field_76647_h << 4) + 8;
		if (!chunk.field_76637_e.func_72873_a(centerX, 128, centerZ, 17)) {
			return;
		}

		// Set before validation, so a call made while the pass runs, or after it throws, stops at
		// the guard above.
		state.passStarted = true;
		validateChunkLighting(chunk);
		chunk.func_76613_n();
		state.lightPopulated = true;
		chunk.func_76630_e();
	}

	/**
	 * Visits every column of the 16 by 16 chunk.
	 */
	private static void validateChunkLighting(Chunk chunk) {
		for (int localX = 0; localX < 16; localX++) {
			for (int localZ = 0; localZ < 16; localZ++) {
				validateColumnLighting(chunk, localX, localZ);
			}
		}
	}

	private static void validateColumnLighting(Chunk chunk, int localX, int localZ) {
		int worldX = (chunk.field_76635_g << 4) + localX;
		int worldZ = (chunk.field_76647_h << 4) + localZ;
		// The walk starts one below this value and ends at y 1; for example, 70 gives y 69 down to
		// 1, and a start of 0 or below skips the column.
		int y = chunk.func_76611_b(localX, localZ) - 1;
		if (y <= 0) {
			return;
		}

		// Until the first block with opacity above 0, nothing is passed on for opacity; below that
		// block, every block with opacity 0 is passed to func_72969_x.
		boolean foundOpaque = false;
		while (y > 0) {
			int blockId = chunk.field_76637_e.func_72798_a(worldX, y, worldZ);
			int opacity = Block.field_71971_o[blockId];
			int lightValue = Block.field_71984_q[blockId];

			if (!foundOpaque) {
				if (opacity > 0) {
					foundOpaque = true;
				}
			} else if (opacity == 0) {
				chunk.field_76637_e.func_72969_x(worldX, y, worldZ);
			}

			// Any block with lightValue above 0 is passed as well, above or below the first opaque
			// block, so a transparent emitter below it gets two calls.
			if (lightValue > 0) {
				chunk.field_76637_e.func_72969_x(worldX, y, worldZ);
			}

			y--;
		}
	}

	/**
	 * Recomputes the value with argument 1f and stores it in field_73008_k only when it differs; a
	 * null world is ignored.
	 */
	public static void updateClientSkyBrightness(WorldClient world) {
		if (world == null) {
			return;
		}

		int skylight = world.func_72967_a(1f);
		if (skylight != world.field_73008_k) {
			world.field_73008_k = skylight;
		}
	}

	public static float getSmoothClientLightBrightness(World world, int x, int y, int z) {
		if (!(world instanceof WorldClient)) {
			// Worlds that are not WorldClient use the plain integer table lookup without
			// smoothing.
			return world.field_73011_w.field_76573_f[world.func_72957_l(x, y, z)];
		}

		int skyLight = world.func_72925_a(EnumSkyBlock.Sky, x, y, z);
		int blockLight = world.func_72925_a(EnumSkyBlock.Block, x, y, z);
		float subtraction = calculateSmoothSkylightSubtracted(world);
		// Sky light minus the fractional subtraction, clamped at 0; for example, 15 minus 4.4
		// gives 10.6.
		float effectiveSky = skyLight - subtraction;
		if (effectiveSky < 0f) {
			effectiveSky = 0f;
		}

		// Takes the brighter of block light and adjusted sky and caps it at 15, so both table
		// indices stay within 0 to 15.
		float effectiveLight = Math.max(blockLight, effectiveSky);
		if (effectiveLight > 15f) {
			effectiveLight = 15f;
		}

		// Interpolate between the two neighbouring brightness table entries
		int lower = MathHelper.func_76141_d(effectiveLight);
		// Clamping upper keeps an input of exactly 15 on entry 15 for both ends, with fraction 0.
		int upper = Math.min(lower + 1, 15);
		// For 10.6, lower is 10, upper is 11 and fraction is 0.6, so the result is entry 10 plus
		// 0.6 of the gap to entry 11.
		float fraction = effectiveLight - lower;
		float lowerBrightness = world.field_73011_w.field_76573_f[lower];
		float upperBrightness = world.field_73011_w.field_76573_f[upper];
		return lowerBrightness + (upperBrightness - lowerBrightness) * fraction;
	}

	/**
	 * Returns a float rather than a rounded int, so the subtraction can change in steps smaller
	 * than one light level.
	 */
	private static float calculateSmoothSkylightSubtracted(World world) {
		// The cosine term is clamped to 0 through 1 by the two checks below.
		float value = 1f - ((MathHelper.func_76134_b(world.func_72826_c(1f) * (float) Math.PI * 2f) * 2f) + 0.5f);
		if (value < 0f) {
			value = 0f;
		}
		if (value > 1f) {
			value = 1f;
		}

		// Each factor is 1 minus 5/16 of a value read with argument 1f. With both values at 0, the
		// double inversion leaves the clamped term times 11.
		value = 1f - value;
		value = (float) (value * (1.0d - (world.func_72867_j(1f) * 5f) / 16.0d));
		value = (float) (value * (1.0d - (world.func_72819_i(1f) * 5f) / 16.0d));
		value = 1f - value;
		return value * 11f;
	}
}
