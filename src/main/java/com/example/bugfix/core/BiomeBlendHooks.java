/*
 * Computes grass, foliage and water tint colours by averaging biome colours over a square around
 * each block, and caches the results. Each colour kind has its own TintCache, which maps a packed
 * chunk key to per-height 16×16 arrays and fills a missing entry through calculateColor. All three
 * caches share one static blend radius, so changing it clears them all. The options button cycles
 * the radius, copies it into the game settings by reflection, and refreshes rendering.
 */
package com.example.bugfix.core;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.world.ColorizerFoliage;
import net.minecraft.world.IBlockAccess;

public final class BiomeBlendHooks {

	/**
	 * At 7 each colour averages 15 × 15 = 225 biome samples.
	 */
	public static final int MAX_BLEND_RADIUS = 7;
	/**
	 * Limit on chunks per TintCache, so the three caches together hold at most 768 chunks.
	 */
	private static final int MAX_CACHE_ENTRIES = 256;

	/**
	 * Default 1 averages a 3 × 3 square.
	 */
	private static int requestedBiomeBlendRadius = 1;

	private static final TintCache GRASS_CACHE = new TintCache();
	private static final TintCache FOLIAGE_CACHE = new TintCache();
	private static final TintCache WATER_CACHE = new TintCache();

	private BiomeBlendHooks() {
	}

	public static int getRequestedBiomeBlendRadius() {
		return requestedBiomeBlendRadius;
	}

	public static void setRequestedBiomeBlendRadius(int radius) {
		radius = normalizeBiomeBlendRadius(radius);

		// Setting the same radius again keeps the caches instead of clearing them.
		if (requestedBiomeBlendRadius == radius) {
			return;
		}

		requestedBiomeBlendRadius = radius;
		invalidateAll();
	}

	public static int normalizeBiomeBlendRadius(int radius) {
		if (radius < 0) {
			return 0;
		}

		if (radius > MAX_BLEND_RADIUS) {
			return MAX_BLEND_RADIUS;
		}

		return radius;
	}

	public static int getGrassColor(IBlockAccess blockAccess, int x, int y, int z) {
		return GRASS_CACHE.getColor(blockAccess, x, y, z, 0);
	}

	public static int getFoliageColor(IBlockAccess blockAccess, int x, int y, int z) {
		return FOLIAGE_CACHE.getColor(blockAccess, x, y, z, 1);
	}

	public static int getWaterColor(IBlockAccess blockAccess, int x, int y, int z) {
		return WATER_CACHE.getColor(blockAccess, x, y, z, 2);
	}

	/**
	 * A blend radius of at most 7 reaches only into the directly adjacent chunks, so this chunk
	 * and its eight neighbours are cleared.
	 */
	public static void invalidateForChunk(int chunkX, int chunkZ) {
		for (int offsetX = -1; offsetX <= 1; offsetX++) {
			for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
				int x = chunkX + offsetX;
				int z = chunkZ + offsetZ;

				GRASS_CACHE.invalidateChunk(x, z);
				FOLIAGE_CACHE.invalidateChunk(x, z);
				WATER_CACHE.invalidateChunk(x, z);
			}
		}
	}

	public static void invalidateAll() {
		GRASS_CACHE.invalidateAll();
		FOLIAGE_CACHE.invalidateAll();
		WATER_CACHE.invalidateAll();
	}

	private static int calculateColor(IBlockAccess blockAccess, int x, int y, int z, int colorType) {
		int r = 0;
		int g = 0;
		int b = 0;

		// A radius of 0 skips averaging and returns the single biome colour unmasked.
		int radius = requestedBiomeBlendRadius;

		if (radius == 0) {
			return getBiomeColor(blockAccess, x, z, colorType);
		}

		// Average the biome colour over a square of side 2 * radius + 1
		for (int offsetZ = -radius; offsetZ <= radius; offsetZ++) {
			for (int offsetX = -radius; offsetX <= radius; offsetX++) {
				int color = getBiomeColor(blockAccess, x + offsetX, z + offsetZ, colorType);
				r += color >> 16 & 255;
				g += color >> 8 & 255;
				b += color & 255;
			}
		}

		int diameter = radius * 2 + 1;
		// For radius 1, count is 9, and each channel sum is divided with truncation. The largest
		// sum, 225 × 255, fits easily in an int.
		int count = diameter * diameter;

		return (r / count & 255) << 16
				| (g / count & 255) << 8
				| b / count & 255;
	}

	private static int getBiomeColor(IBlockAccess blockAccess, int x, int z, int colorType) {
		if (colorType == 0) {
			return blockAccess.func_72807_a(x, z).func_76737_k();
		}

		if (colorType == 1) {
			return blockAccess.func_72807_a(x, z).func_76726_l();
		}

		// Any colorType other than 0 or 1 reads the biome's field_76759_H.
		return blockAccess.func_72807_a(x, z).field_76759_H;
	}

	// Packs both chunk coordinates into a single long key
	private static long chunkKey(int chunkX, int chunkZ) {
		// The masks stop a negative coordinate from sign-extending over the other half. For
		// example, chunkX -1 fills only the low 32 bits with 0xFFFFFFFF.
		return (long) chunkX & 0xFFFFFFFFL | ((long) chunkZ & 0xFFFFFFFFL) << 32;
	}

	private static final class TintCache {

		/**
		 * Access order is true, so every get moves a chunk to the end and iteration starts at the
		 * least recently used chunk.
		 */
		private final LinkedHashMap<Long, ChunkCache> chunks =
				new LinkedHashMap<Long, ChunkCache>(MAX_CACHE_ENTRIES, 0.75F, true);

		public synchronized int getColor(IBlockAccess blockAccess, int x, int y, int z, int colorType) {
			// The arithmetic shift floors, so x = -1 gives chunk -1 with local x 15.
			int chunkX = x >> 4;
			int chunkZ = z >> 4;

			long key = BiomeBlendHooks.chunkKey(chunkX, chunkZ);
			ChunkCache chunkCache = chunks.get(key);

			if (chunkCache == null) {
				chunkCache = new ChunkCache();
				chunks.put(key, chunkCache);
				// Trimming runs after the insert, so the newly added chunk is the last one
				// evicted.
				trimToSize();
			}

			int[] layer = chunkCache.getLayer(y);
			int localX = x & 15;
			int localZ = z & 15;
			// Index is localZ × 16 + localX, which always falls in 0 to 255.
			int index = (localZ << 4) | localX;

			int cached = layer[index];
			if (cached != -1) {
				return cached;
			}

			// The colour is computed while holding this cache's lock, so concurrent callers for
			// the same cache wait for it.
			int calculated = BiomeBlendHooks.calculateColor(blockAccess, x, y, z, colorType);
			layer[index] = calculated;

			return calculated;
		}

		public synchronized void invalidateChunk(int chunkX, int chunkZ) {
			chunks.remove(BiomeBlendHooks.chunkKey(chunkX, chunkZ));
		}

		public synchronized void invalidateAll() {
			chunks.clear();
		}

		// Evicts the least recently accessed chunks until the cache fits
		private void trimToSize() {
			while (chunks.size() > MAX_CACHE_ENTRIES) {
				Iterator<Map.Entry<Long, ChunkCache>> iterator = chunks.entrySet().iterator();

				if (!iterator.hasNext()) {
					return;
				}

				iterator.next();
				iterator.remove();
			}
		}
	}

	private static final class ChunkCache {

		/**
		 * Arrays are kept per y value, although the calculated colour depends only on x and z.
		 */
		private final Map<Integer, int[]> layers = new HashMap<Integer, int[]>();

		public int[] getLayer(int y) {
			Integer key = Integer.valueOf(y);
			int[] layer = layers.get(key);

			if (layer == null) {
				layer = new int[256];
				// -1 marks a colour that has not been calculated yet
				Arrays.fill(layer, -1);
				layers.put(key, layer);
			}

			return layer;
		}
	}

	public static int getLeavesColor(IBlockAccess blockAccess, int x, int y, int z) {
		int metadata = blockAccess.func_72805_g(x, y, z);

		// The low two metadata bits select a fixed ColorizerFoliage colour for values 1 and 2. Any
		// other value falls back to the blended foliage colour.
		if ((metadata & 3) == 1) {
			return ColorizerFoliage.func_77466_a();
		}

		if ((metadata & 3) == 2) {
			return ColorizerFoliage.func_77469_b();
		}

		return getFoliageColor(blockAccess, x, y, z);
	}

	public static int getFluidColor(Material material, IBlockAccess blockAccess, int x, int y, int z) {
		if (material != Material.field_76244_g) {
			// Every material other than Material.field_76244_g gets white, which leaves the
			// texture colour unchanged.
			return 0xFFFFFF;
		}

		return getWaterColor(blockAccess, x, y, z);
	}

	public static String getBiomeBlendButtonText() {
		return "Biome Blend: " + requestedBiomeBlendRadius;
	}

	public static boolean isBiomeBlendButton(GuiButton button) {
		// Only button id 202 matches, and only while the config flag is on.
		return BugFixConfig.fixBiomeBlend && button != null && button.field_73741_f == 202;
	}

	public static int cycleBiomeBlendRadius(GuiButton button) {
		int radius = requestedBiomeBlendRadius + 1;

		// After 7 the radius wraps back to 0.
		if (radius > MAX_BLEND_RADIUS) {
			radius = 0;
		}

		setRequestedBiomeBlendRadius(radius);

		if (button != null) {
			button.field_73744_e = getBiomeBlendButtonText();
		}

		return radius;
	}

	public static void applyBiomeBlendRadiusChange() {
		Minecraft minecraft = Minecraft.func_71410_x();
		if (minecraft == null || minecraft.field_71474_y == null) {
			return;
		}

		minecraft.field_71474_y.func_74303_b();
		// The caches are cleared before the renderer's func_72712_a runs, so colours requested
		// afterwards use the new radius.
		invalidateAll();

		if (minecraft.field_71438_f != null) {
			minecraft.field_71438_f.func_72712_a();
		}
	}

	public static void handleBiomeBlendButtonClick(GuiButton button) {
		// The static radius and the button label are updated before the settings field is written.
		// A reflection failure therefore leaves them changed without a refresh.
		int radius = cycleBiomeBlendRadius(button);

		Minecraft minecraft = Minecraft.func_71410_x();
		if (minecraft == null || minecraft.field_71474_y == null) {
			return;
		}

		try {
			// getField finds only a public field with this exact name.
			Field field = minecraft.field_71474_y.getClass().getField("biomeBlendRadius");
			field.setInt(minecraft.field_71474_y, radius);
		} catch (Exception e) {
			throw new RuntimeException("Could not update GameSettings.biomeBlendRadius", e);
		}

		applyBiomeBlendRadiusChange();
	}

	public static int getTallGrassColor(IBlockAccess blockAccess, int x, int y, int z) {
		int data = blockAccess.func_72805_g(x, y, z);

		// Metadata 0 is drawn white, and every other value uses the blended grass colour.
		if (data == 0) {
			return 0xFFFFFF;
		}

		return getGrassColor(blockAccess, x, y, z);
	}
}
