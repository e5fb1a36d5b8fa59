// Stand-in for Minecraft 1.6.4's ChunkProviderServer (SRG names): loads a chunk of its world.
package net.minecraft.world.gen;

import java.util.Arrays;

import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;

public class ChunkProviderServer {
	private final WorldServer field_73251_h;

	public ChunkProviderServer(WorldServer world) {
		this.field_73251_h = world;
	}

	public Chunk func_73158_c(int x, int z) {
		Chunk chunk = this.field_73251_h.chunks.get(Arrays.asList(x, z));
		return chunk != null ? chunk : new Chunk(this.field_73251_h, x, z);
	}
}
