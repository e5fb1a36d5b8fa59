// Stand-in for Minecraft 1.6.4's IBlockAccess (SRG names): read access to blocks, biomes and light.
package net.minecraft.world;

import net.minecraft.block.material.Material;
import net.minecraft.world.biome.BiomeGenBase;

public interface IBlockAccess {
	int func_72798_a(int x, int y, int z);

	int func_72805_g(int x, int y, int z);

	Material func_72803_f(int x, int y, int z);

	BiomeGenBase func_72807_a(int x, int z);

	int func_72802_i(int x, int y, int z, int minBlockLight);

	float func_72801_o(int x, int y, int z);
}
