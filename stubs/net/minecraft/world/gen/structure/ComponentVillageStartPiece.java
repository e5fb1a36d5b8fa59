// Stand-in for Minecraft 1.6.4's ComponentVillageStartPiece (SRG names): the well that starts a
// village, which knows whether the village is in a desert.
package net.minecraft.world.gen.structure;

import java.util.List;
import java.util.Random;

import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManager;

public class ComponentVillageStartPiece extends ComponentVillageWell {
	public boolean field_74927_b;

	public ComponentVillageStartPiece(WorldChunkManager chunkManager, int type, Random random, int x, int z, List pieces, int size) {
		super(null, 0, random, x, z);
		this.field_74927_b = chunkManager.func_76935_a(x, z) == BiomeGenBase.field_76769_d;
	}
}
