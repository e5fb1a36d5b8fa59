/*
 * Checks patched entity and world behaviour on HostFixture's server and client worlds. The tests
 * cover a ghast's entry 17 copied to the client, baby zombie drops, damage with protection,
 * particles sent to the nearby player, chunk relighting on load and the client's sky darkness.
 * Each test acts on game objects directly. It then asserts on the server entity list, the player's
 * sent-packet list, saved chunk NBT or client values.
 */
package com.example.bugfix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIMate;
import net.minecraft.entity.boss.EntityDragon;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.EntityGhast;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.item.Item;
import net.minecraft.item.ItemEnderEye;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet63WorldParticles;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.storage.AnvilChunkLoader;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.example.bugfix.LaunchRunner;

@RunWith(LaunchRunner.class)
public class EntityAndWorldHooksTest extends HostFixture {
	@Test
	public void theGhastChargeReachesTheClient() {
		EntityGhast ghast = new EntityGhast(server);
		EntityGhast seen = new EntityGhast(client);
		// Ticks the server ghast five times, then copies only entry 17 of its func_70096_w object
		// to the client ghast. After one tick of its own, the client ghast must show 5 in
		// field_70791_f and 0 in field_70794_e.
		for (int tick = 0; tick < 5; tick++) {
			ghast.func_70071_h_();
		}
		seen.func_70096_w().func_75692_b(17, ghast.func_70096_w().func_75679_c(17));
		seen.func_70071_h_();
		assertEquals(5, seen.field_70791_f);
		assertEquals(0, seen.field_70794_e);
	}

	@Test
	public void babyZombiesDropLootAndMoreExperience() throws Exception {
		EntityZombie baby = new EntityZombie(server);
		baby.func_82227_f(true);
		baby.func_70645_a(DamageSource.field_76377_j);
		// After 20 calls of func_70609_aI, index 1 of the server entity list must be an item and
		// index 2 an XP orb worth 12.
		for (int tick = 0; tick < 20; tick++) {
			call(baby, "func_70609_aI");
		}
		assertTrue(server.field_72996_f.get(1) instanceof EntityItem);
		assertEquals(12, ((EntityXPOrb) server.field_72996_f.get(2)).field_70530_e);
	}

	@Test
	public void protectionDoesNotReduceStarvation() {
		EntityZombie zombie = new EntityZombie(server);
		// With protection 10, damage from field_76366_f stays 4.0, while damage from field_76377_j
		// falls to 4.0 × 0.6 = 2.4.
		zombie.protection = 10;
		assertEquals(4.0F, zombie.func_70672_c(DamageSource.field_76366_f, 4.0F), 0.0F);
		assertEquals(2.4F, zombie.func_70672_c(DamageSource.field_76377_j, 4.0F), 0.0001F);
	}

	/**
	 * Reads the private field_98209_a of each sent packet by reflection. Field.get throws for any
	 * packet of another type, so the list must hold only Packet63WorldParticles when this runs.
	 */
	private List<String> particlesSent() throws Exception {
		Field name = Packet63WorldParticles.class.getDeclaredField("field_98209_a");
		name.setAccessible(true);
		List<String> names = new ArrayList<String>();
		for (Packet packet : player.field_71135_a.sentPackets) {
			names.add((String) name.get(packet));
		}
		return names;
	}

	@Test
	public void particlesSpawnedByServerCodeAreSentToNearbyPlayers() throws Exception {
		// Each step below triggers one server-side routine near the player at (0, 64, 0). Their
		// order fixes the order of particle names in the final assertion.
		server.func_72832_d(0, 62, 0, 80, 0, 3);
		server.func_72832_d(0, 61, 0, 80, 0, 3);
		Block.field_72061_ba.func_71861_g(server, 0, 63, 0);
		server.func_72832_d(0, 62, 0, 42, 0, 3);
		server.func_72832_d(0, 61, 0, 42, 0, 3);
		Block.field_72061_ba.func_71861_g(server, 0, 63, 0);
		server.func_72832_d(0, 62, 0, 88, 0, 3);
		Block.field_82512_cj.func_82529_a(server, 0, 63, 0, null);
		call(Block.field_71938_D, "func_72201_j", server, 0, 64, 0);
		for (int toggle = 0; toggle < 8; toggle++) {
			Block.field_72035_aQ.func_71847_b(server, 1, 64, 0, null);
		}
		server.func_72832_d(2, 64, 0, 120, 0, 3);
		new ItemEnderEye(125).func_77648_a(null, player, server, 2, 64, 0, 1, 0, 0, 0);
		EntityAnimal animal = new EntityAnimal(server);
		animal.func_70107_b(0.0D, 64.0D, 0.0D);
		EntityAIMate mate = new EntityAIMate(animal);
		for (int tick = 0; tick < 60; tick++) {
			mate.func_75246_d();
		}
		EntityLiving spawned = new EntityLiving(server);
		spawned.func_70107_b(0.0D, 64.0D, 0.0D);
		spawned.func_70656_aK();
		spawned.func_70669_a(new ItemStack(new Item(20)));
		server.func_72832_d(3, 64, 3, 1, 0, 3);
		// The box covers the id 1 block placed just before at (3, 64, 3).
		call(new EntityDragon(server), "func_70972_a", new AxisAlignedBB(3, 64, 3, 3.5, 64.5, 3.5));
		assertEquals(Arrays.asList("snowshovel", "snowballpoof", "snowballpoof", "largesmoke", "smoke", "smoke", "heart", "explode",
				"iconcrack_276", "largeexplode"), particlesSent());
	}

	@Test
	public void oldChunksGetOneRelightPassAndSaveTheFlag() {
		// Creates chunk (0, 0) and its eight neighbours before the first save.
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				new Chunk(server, x, z);
			}
		}
		AnvilChunkLoader loader = new AnvilChunkLoader();
		loader.func_75816_a(server, new Chunk(server, 0, 0));
		// The chunk saved before any relight must carry LightPopulated false, so the later load
		// starts from a chunk with the flag unset.
		assertFalse(loader.savedChunks.get(Arrays.asList(0, 0)).func_74775_l("Level").func_74767_n("LightPopulated"));
		// Places id 1 at y 100 above (8, 50, 8) and forces sky light 15 at y 50. After loading and
		// func_76594_o, that light must read 0.
		server.func_72832_d(8, 100, 8, 1, 0, 3);
		server.func_72915_b(EnumSkyBlock.Sky, 8, 50, 8, 15);
		Chunk chunk = loader.func_75815_a(server, 0, 0);
		chunk.func_76594_o();
		assertEquals(0, server.func_72925_a(EnumSkyBlock.Sky, 8, 50, 8));
		// Saving again must now write LightPopulated true, so the relight is not repeated on the
		// next load.
		loader.func_75816_a(server, chunk);
		NBTTagCompound level = loader.savedChunks.get(Arrays.asList(0, 0)).func_74775_l("Level");
		assertTrue(level.func_74767_n("LightPopulated"));
	}

	@Test
	public void theClientSkyDarkensSmoothlyWithTheTimeOfDay() {
		// Sets client time 12600 and ticks once. field_73008_k must then match func_72967_a(1.0F)
		// and be non-zero.
		client.func_72877_b(12600L);
		client.func_72835_b();
		assertEquals(client.func_72967_a(1.0F), client.field_73008_k);
		assertNotEquals(0, client.field_73008_k);
		EntityZombie zombie = new EntityZombie(client);
		client.func_72915_b(EnumSkyBlock.Sky, 0, 1, 0, 15);
		float brightness = zombie.func_70013_c(1.0F);
		// With sky light 15 at (0, 1, 0), the zombie's brightness must differ from every entry of
		// field_76573_f by more than 0.0001.
		for (float step : client.field_73011_w.field_76573_f) {
			assertNotEquals(step, brightness, 0.0001F);
		}
	}
}
