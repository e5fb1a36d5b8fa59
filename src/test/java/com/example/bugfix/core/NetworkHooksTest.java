/*
 * Drives the fixture's server, client and connection to check that state changed on one side
 * reaches the other: payload channels, weather, time, a skipped night, damage direction, particle
 * trails, portal travel, teleports and item positions. Most tests act on the server world or
 * player, call deliver(), then assert on the client world or the Minecraft instance. Others feed
 * one packet straight into connection.
 */
package com.example.bugfix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.command.CommandTime;
import net.minecraft.entity.EntityTracker;
import net.minecraft.entity.EntityTrackerEntry;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.network.packet.Packet18Animation;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.network.packet.Packet28EntityVelocity;
import net.minecraft.network.packet.Packet30Entity;
import net.minecraft.network.packet.Packet34EntityTeleport;
import net.minecraft.network.packet.Packet4UpdateTime;
import net.minecraft.util.DamageSource;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.example.bugfix.LaunchRunner;

@RunWith(LaunchRunner.class)
public class NetworkHooksTest extends HostFixture {
	@Test
	public void customPayloadsReachTheirHooksAndOnlyWeatherIsConsumed() {
		// Two BugFix|Weather payloads of 12 and 3 bytes go in, and packetsForFML stays empty, so
		// the channel must be consumed even when the payload is short.
		connection.func_72501_a(new Packet250CustomPayload("BugFix|Weather", new byte[12]));
		connection.func_72501_a(new Packet250CustomPayload("BugFix|Weather", new byte[3]));
		assertTrue(connection.packetsForFML.isEmpty());
		// MC|Brand and BugFix|EndTravel must both be passed on, making the count 2. EndTravel must
		// also play portal.travel once.
		connection.func_72501_a(new Packet250CustomPayload("MC|Brand", new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12}));
		connection.func_72501_a(new Packet250CustomPayload("BugFix|EndTravel", new byte[] {1}));
		assertEquals(2, connection.packetsForFML.size());
		assertEquals(Arrays.asList("portal.travel"), minecraft.field_71416_A.playedSounds);
	}

	@Test
	public void theClientSkyFollowsTheServersThunderstorm() {
		server.raining = server.thundering = true;
		for (int tick = 0; tick < 30; tick++) {
			server.func_72979_l();
		}
		deliver();
		client.func_72979_l();
		// Equality alone would pass if both values were 0, so the next check requires a value
		// above 0.08.
		assertEquals(server.func_72819_i(1.0F), client.func_72819_i(1.0F), 0.0F);
		assertTrue(client.func_72819_i(1.0F) > 0.08F);
	}

	@Test
	public void timeCommandsReachTheClientsAtOnce() {
		// Each command sends one packet. Index 1 is the one after the add and must carry 1000 +
		// 500 = 1500.
		new CommandTime().func_71515_b(null, new String[] {"set", "1000"});
		new CommandTime().func_71515_b(null, new String[] {"add", "500"});
		Packet4UpdateTime update = (Packet4UpdateTime) player.field_71135_a.sentPackets.get(1);
		assertEquals(1500L, update.field_72497_a);
	}

	@Test
	public void theSkippedNightReachesTheClientWhenItWakes() {
		// At time 13000, with both the server and client players sleeping, one server tick must
		// send an animation packet last. Once delivered, it wakes the client player and sets
		// client time to 24000.
		server.func_72877_b(13000L);
		player.field_71083_bS = minecraft.field_71439_g.field_71083_bS = true;
		server.func_72835_b();
		assertEquals("Packet18Animation", lastChannel());
		deliver();
		assertFalse(minecraft.field_71439_g.func_70608_bn());
		assertEquals(24000L, client.func_72820_D());
	}

	@Test
	public void theDamageDirectionReachesTheClient() {
		EntityZombie zombie = new EntityZombie(server);
		EntityZombie seen = new EntityZombie(client);
		seen.field_70157_k = zombie.field_70157_k;
		client.func_72838_d(seen);
		zombie.field_70739_aP = 90.0F;
		assertTrue(zombie.func_70097_a(DamageSource.field_76377_j, 1.0F));
		deliver();
		assertEquals(zombie.field_70739_aP, seen.field_70739_aP, 0.0F);
		// Damage on the client copy is refused, and the player's connection sent nothing.
		assertFalse(seen.func_70097_a(DamageSource.field_76377_j, 1.0F));
		assertTrue(player.field_71135_a.sentPackets.isEmpty());
	}

	@Test
	public void theDragonEggTrailGoesFromTheEggToWhereTheServerMovedIt() {
		server.func_72832_d(0, 64, 0, 122, 0, 3);
		client.func_72832_d(0, 64, 0, 122, 0, 3);
		// A click on the client alone must spawn nothing. The 128-particle trail comes only from
		// the server's move after deliver().
		Block.field_72084_bK.func_71921_a(client, 0, 64, 0, null);
		assertTrue(client.spawnedParticles.isEmpty());
		Block.field_72084_bK.func_71921_a(server, 0, 64, 0, null);
		deliver();
		assertEquals(128, client.spawnedParticles.size());
		assertEquals(0, server.func_72798_a(0, 64, 0));
		// Scanning x and z over -16..16 and y over 56..72 covers every spot the egg can land on,
		// since nextInt(16) - nextInt(16) lies in -15..15 and nextInt(8) - nextInt(8) in -7..7
		// around (0, 64, 0).
		int[] egg = null;
		for (int x = -16; x <= 16; x++) {
			for (int y = 56; y <= 72; y++) {
				for (int z = -16; z <= 16; z++) {
					egg = server.func_72798_a(x, y, z) == 122 ? new int[] {x, y, z} : egg;
				}
			}
		}
		double x = (Double) client.spawnedParticles.get(0)[1];
		// Element 1 of the first particle is its x. It must lie between the old x 0 and the egg's
		// new x, widened by one. For an egg at x = 7 that allows -1 to 8.
		assertTrue(Math.min(0, egg[0]) - 1 <= x && x <= Math.max(0, egg[0]) + 1);
	}

	@Test
	public void theEndermanTrailIsSentFromWhereItTeleportedFrom() throws Exception {
		EntityEnderman enderman = new EntityEnderman(server);
		server.func_72832_d(5, 64, 5, 1, 0, 3);
		assertEquals(Boolean.TRUE, call(enderman, "func_70825_j", 5.5D, 65.0D, 5.5D));
		deliver();
		assertEquals(128, client.spawnedParticles.size());
		// The first particle must be within 0.6 of x = 0 and the last within 0.6 of x = 5.5, so
		// the trail runs from start to target.
		assertEquals(0.0D, (Double) client.spawnedParticles.get(0)[1], 0.6D);
		assertEquals(5.5D, (Double) client.spawnedParticles.get(127)[1], 0.6D);
	}

	@Test
	public void portalTravelPlaysTheSoundAndResetsTheNewPlayersPortalState() throws Exception {
		LoadingProgressState.dimensionScreenReady();
		player.func_71027_c(-1);
		assertEquals("BugFix|Portal", ((Packet250CustomPayload) player.field_71135_a.sentPackets.get(0)).field_73630_a);
		deliver();
		assertEquals(Arrays.asList("portal.travel"), minecraft.field_71416_A.playedSounds);
		assertEquals(1.0F, minecraft.field_71439_g.field_71086_bY, 0.0F);
		assertEquals(10, minecraft.field_71439_g.field_71088_bW);
	}

	@Test
	public void teleportedEntitiesDoNotSlide() {
		EntityZombie zombie = new EntityZombie(client);
		client.func_72838_d(zombie);
		EntityZombie moved = new EntityZombie(server);
		moved.field_70157_k = zombie.field_70157_k;
		moved.func_70107_b(100.0D, 70.0D, -20.0D);
		// field_70169_q and field_70136_U must take the new x and z at once.
		connection.func_72512_a(new Packet34EntityTeleport(moved));
		assertEquals(100.0D, zombie.field_70169_q, 0.0D);
		assertEquals(-20.0D, zombie.field_70136_U, 0.0D);
	}

	@Test
	public void itemsKeepThePositionAndVelocityTheirClientsGet() {
		EntityItem item = new EntityItem(server);
		item.func_70107_b(10.01D, 64.3D, 0.123456D);
		item.field_70159_w = 0.1234567D;
		new EntityTracker().func_72786_a(item);
		// Tracking snaps position to 1/32 and velocity to whole 1/8000ths. For example, 10.01 * 32
		// = 320.32 floors to 320, giving 10.0, and 0.1234567 * 8000 = 987.65 becomes 987, giving
		// 0.123375.
		assertEquals(Math.floor(10.01D * 32.0D) / 32.0D, item.field_70165_t, 0.0D);
		assertEquals(987.0D / 8000.0D, item.field_70159_w, 0.0D);
		item.field_70159_w = 0.0987654D;
		new EntityTrackerEntry(item, 64, 20, true).func_73122_a(Arrays.asList(player));
		assertEquals(((Packet28EntityVelocity) player.field_71135_a.sentPackets.get(0)).field_73390_b / 8000.0D, item.field_70159_w, 0.0D);

		EntityItem seen = new EntityItem(client);
		client.func_72838_d(seen);
		seen.func_70107_b(10.01D, 64.0D, 0.0D);
		// 320 is 10.01 in 1/32 units, and 2048 is 64.0 the same way.
		seen.field_70118_ct = 320;
		seen.field_70117_cu = 2048;
		connection.func_72482_a(new Packet30Entity(seen.field_70157_k, 0, 0, 0));
		assertEquals(10.01D, seen.field_70165_t, 0.0D);
		// A zero delta keeps the unrounded 10.01. A delta of 4 gives (320 + 4) / 32 = 10.125.
		connection.func_72482_a(new Packet30Entity(seen.field_70157_k, 4, 0, 0));
		assertEquals(10.125D, seen.field_70165_t, 0.0D);
	}
}
