// Stand-in for Minecraft 1.6.4's WorldChunkManager (SRG names): a world of one biome.
package net.minecraft.world.biome;

public class WorldChunkManager {
	private final BiomeGenBase biome;

	public WorldChunkManager(BiomeGenBase biome) {
		this.biome = biome;
	}

	public BiomeGenBase func_76935_a(int x, int z) {
		return this.biome;
	}
}
