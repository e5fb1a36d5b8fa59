/*
 * Exercises game classes as the coremod patches them, since LaunchRunner loads this class through
 * the launch class loader. Each test drives one game routine on HostFixture's server world and
 * checks the blocks, fields or values it leaves behind. Non-public routines are reached by name
 * and argument count through HostFixture.call.
 */
package com.example.bugfix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.Vec3;
import net.minecraft.village.VillageSiege;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.biome.WorldChunkManager;
import net.minecraft.world.gen.MapGenCaves;
import net.minecraft.world.gen.feature.WorldGenBigTree;
import net.minecraft.world.gen.structure.ComponentScatteredFeatureDesertPyramid;
import net.minecraft.world.gen.structure.ComponentVillagePathGen;
import net.minecraft.world.gen.structure.ComponentVillageStartPiece;
import net.minecraft.world.gen.structure.StructureBoundingBox;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.example.bugfix.LaunchRunner;

@RunWith(LaunchRunner.class)
public class BytecodeFixesTest extends HostFixture {
	@Test
	public void lostHealthIsRememberedForTheFlashingHearts() {
		EntityPlayerSP player = minecraft.field_71439_g;
		// After this call the value read back must be 14 while field_70735_aL still holds the
		// earlier 20.
		player.func_71150_b(14.0F);
		assertEquals(20.0F, player.field_70735_aL, 0.0F);
		assertEquals(14.0F, player.func_110143_aJ(), 0.0F);
	}

	@Test
	public void desertPyramidsUseStainedClay() {
		new ComponentScatteredFeatureDesertPyramid().func_74875_a(server, null, new StructureBoundingBox(0, 64, 0));
		// Reads id and metadata for x 0 and x 1 so that one assertion compares all four values.
		assertEquals(Arrays.asList(159, 1, 159, 11), Arrays.asList(server.func_72798_a(0, 64, 0), server.func_72805_g(0, 64, 0),
				server.func_72798_a(1, 64, 0), server.func_72805_g(1, 64, 0)));
	}

	@Test
	public void desertVillageWellsAreSandstoneAndRoadsRestOnCobblestone() {
		ComponentVillageStartPiece well = new ComponentVillageStartPiece(new WorldChunkManager(BiomeGenBase.field_76769_d), 0, null, 0, 0, null, 0);
		well.func_74875_a(server, null, new StructureBoundingBox(0, 64, 0));
		assertEquals(24, server.func_72798_a(0, 64, 0));
		assertEquals(24, server.func_72798_a(1, 64, 0));
		// Fills y 60 at z 10 for x 0 to 3 with id 1 before the path piece is built. Afterwards x 2
		// must read id 13 at y 60 and id 4 at y 59.
		for (int x = 0; x < 4; x++) {
			server.func_72832_d(x, 60, 10, 1, 0, 3);
		}
		new ComponentVillagePathGen(null, 0, 4).func_74875_a(server, null, new StructureBoundingBox(0, 0, 10));
		assertEquals(13, server.func_72798_a(2, 60, 10));
		assertEquals(4, server.func_72798_a(2, 59, 10));
	}

	@Test
	public void siegesFindASpawnPosition() throws Exception {
		// Fills a 17 by 17 square of id 1 at y 63, with x and z from -8 to 8, under the level the
		// siege searches from.
		for (int x = -8; x <= 8; x++) {
			for (int z = -8; z <= 8; z++) {
				server.func_72832_d(x, 63, z, 1, 0, 3);
			}
		}
		// Seeding the world's Random makes the search draw the same numbers on every run.
		server.field_73012_v.setSeed(3L);
		Vec3 spawn = (Vec3) call(new VillageSiege(server, 0, 64, 0), "func_75527_a", 0, 64, 0);
		assertNotNull(spawn);
		// Checks the block one below the returned position, with each coordinate truncated to int.
		assertTrue(server.func_72797_t((int) spawn.field_72450_a, (int) spawn.field_72448_b - 1, (int) spawn.field_72449_c));
	}

	@Test
	public void everyBigTreeRollsItsOwnHeight() {
		WorldGenBigTree generator = new WorldGenBigTree();
		Set<Integer> heights = new HashSet<Integer>();
		// Builds five trees at x 0, 4, 8, 12 and 16, each from a Random seeded with its own index.
		for (int tree = 0; tree < 5; tree++) {
			generator.func_76484_a(server, new Random(tree), tree * 4, 64, 0);
			int height = 0;
			// Counts the consecutive id 17 blocks rising from y 64 as that tree's trunk height.
			while (server.func_72798_a(tree * 4, 64 + height, 0) == 17) {
				height++;
			}
			heights.add(height);
		}
		// Passes only if the five trunks give at least two different heights; the set's text
		// becomes the failure message.
		assertTrue(heights.toString(), heights.size() > 1);
	}

	@Test
	public void stairsKeepFullBoundsAfterARayTrace() {
		// The segment runs from (0.5, 66, 0.5) to (0.75, 64.75, 0.75) and must return a result for
		// the block at (0, 64, 0).
		assertNotNull(Block.field_72063_at.func_71878_a(server, 0, 64, 0, new Vec3(0.5, 66, 0.5), new Vec3(0.75, 64.75, 0.75)));
		Block.field_72063_at.func_71902_a(server, 0, 64, 0);
		// After func_71902_a, func_83008_x must read 0.0 again.
		assertEquals(0.0D, Block.field_72063_at.func_83008_x(), 0.0D);
	}

	@Test
	public void aCaveThatCanStillReachTheChunkIsCarvedThere() throws Exception {
		// 32768 bytes is 16 × 16 × 128, all set to id 1. The checked index is x × 2048 + z × 128 +
		// y, so x 14, z 8, y 30 gives 28672 + 1024 + 30 = 29726, which must be 0 after carving.
		byte[] blocks = new byte[32768];
		Arrays.fill(blocks, (byte) 1);
		call(new MapGenCaves(), "func_75042_a", 0L, 0, 0, blocks, 64.0D, 30.0D, 8.0D, 3.0F, (float) Math.PI, 0.0F, 0, 50, 1.0D);
		assertEquals(0, blocks[14 * 2048 + 8 * 128 + 30]);
	}
}
