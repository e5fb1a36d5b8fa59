// Stand-in for Minecraft 1.6.4's AnvilChunkLoader (SRG names): keeps each saved chunk's NBT
// ({Level: {xPos, zPos, ...}}) in memory instead of a region file.
package net.minecraft.world.chunk.storage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

/**
 * Saving keeps only the chunk's position in an in-memory map, unlike Minecraft, which also writes
 * blocks, entities and light to region files.
 */
public class AnvilChunkLoader {
	public final Map<List<Integer>, NBTTagCompound> savedChunks = new HashMap<List<Integer>, NBTTagCompound>();

	public Chunk func_75815_a(World world, int x, int z) {
		NBTTagCompound root = this.savedChunks.get(Arrays.asList(x, z));
		return root == null ? null : this.func_75823_a(world, root.func_74775_l("Level"));
	}

	public void func_75816_a(World world, Chunk chunk) {
		NBTTagCompound root = new NBTTagCompound();
		NBTTagCompound level = new NBTTagCompound();
		root.func_74766_a("Level", level);
		this.func_75820_a(chunk, world, level);
		this.savedChunks.put(Arrays.asList(chunk.field_76635_g, chunk.field_76647_h), root);
	}

	private void func_75820_a(Chunk chunk, World world, NBTTagCompound level) {
		level.func_74768_a("xPos", chunk.field_76635_g);
		level.func_74768_a("zPos", chunk.field_76647_h);
	}

	private Chunk func_75823_a(World world, NBTTagCompound level) {
		Chunk chunk = new Chunk(world, level.func_74762_e("xPos"), level.func_74762_e("zPos"));
		return chunk;
	}
}
