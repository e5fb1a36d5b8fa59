/*
 * Sends an entity's old and new positions, plus its width and height, from the server to nearby
 * clients, where a trail of 128 portal particles is drawn between the two positions.
 * sendTeleportTrail encodes six doubles and two floats and sends them to each player within 64
 * blocks of the new position. handleCustomPayload decodes the same layout and passes it to
 * spawnTrail with the client world.
 */
package com.example.bugfix.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.monster.EntityEnderman;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public final class EndermanTeleportParticleHooks {
	/**
	 * Both sides compare the packet channel against this exact string.
	 */
	private static final String CHANNEL = "BugFix|EndermanTP";

	private EndermanTeleportParticleHooks() {
	}

	/**
	 * The old position comes from the caller and the new one is read from the entity, so the
	 * entity must already have moved when this is called.
	 */
	public static void sendTeleportTrail(EntityEnderman enderman, double oldX, double oldY, double oldZ) {
		if (enderman == null || !(enderman.field_70170_p instanceof WorldServer)) {
			return;
		}

		WorldServer world = (WorldServer) enderman.field_70170_p;
		byte[] data;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream output = new DataOutputStream(bytes);
			// Layout is old x, y, z and new x, y, z as 8-byte doubles, then width and height as
			// 4-byte floats, 56 bytes in all.
			output.writeDouble(oldX);
			output.writeDouble(oldY);
			output.writeDouble(oldZ);
			output.writeDouble(enderman.field_70165_t);
			output.writeDouble(enderman.field_70163_u);
			output.writeDouble(enderman.field_70161_v);
			output.writeFloat(enderman.field_70130_N);
			output.writeFloat(enderman.field_70131_O);
			output.close();
			data = bytes.toByteArray();
		} catch (Exception exception) {
			throw new RuntimeException("Bug Fix could not create Enderman teleport payload", exception);
		}

		for (Object object : world.field_73010_i) {
			if (!(object instanceof EntityPlayerMP)) {
				continue;
			}
			EntityPlayerMP player = (EntityPlayerMP) object;
			// Range is measured from the new position, with 64 blocks as the inclusive limit.
			double dx = player.field_70165_t - enderman.field_70165_t;
			double dy = player.field_70163_u - enderman.field_70163_u;
			double dz = player.field_70161_v - enderman.field_70161_v;
			if ((dx * dx) + (dy * dy) + (dz * dz) <= 4096.0d) {
				player.field_71135_a.func_72567_b(new Packet250CustomPayload(CHANNEL, data));
			}
		}
	}

	public static void handleCustomPayload(Packet250CustomPayload packet) {
		if (packet == null || !CHANNEL.equals(packet.field_73630_a)) {
			return;
		}

		try {
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
			double oldX = input.readDouble();
			double oldY = input.readDouble();
			double oldZ = input.readDouble();
			double newX = input.readDouble();
			double newY = input.readDouble();
			double newZ = input.readDouble();
			float width = input.readFloat();
			float height = input.readFloat();
			input.close();
			// A null client world is handled by the early return in spawnTrail.
			spawnTrail(Minecraft.func_71410_x().field_71441_e, oldX, oldY, oldZ, newX, newY, newZ, width, height);
		} catch (Exception exception) {
			throw new RuntimeException("Bug Fix could not read Enderman teleport payload", exception);
		}
	}

	private static void spawnTrail(World world, double oldX, double oldY, double oldZ,
			double newX, double newY, double newZ, float width, float height) {
		if (world == null) {
			return;
		}

		int count = 128;
		for (int i = 0; i < count; i++) {
			// Progress steps evenly from 0 at i = 0 to 1 at i = 127, so the first particle sits at
			// the old position and the last at the new one; for example, i = 64 gives about 0.504.
			double progress = i / (count - 1.0d);
			float velocityX = (world.field_73012_v.nextFloat() - 0.5F) * 0.2F;
			float velocityY = (world.field_73012_v.nextFloat() - 0.5F) * 0.2F;
			float velocityZ = (world.field_73012_v.nextFloat() - 0.5F) * 0.2F;
			// x and z spread up to the entity's width either side of the line, and y rises up to
			// its height above the line, so the trail fills the entity's box along the path.
			double particleX = oldX + (newX - oldX) * progress
					+ (world.field_73012_v.nextDouble() - 0.5d) * width * 2.0d;
			double particleY = oldY + (newY - oldY) * progress
					+ world.field_73012_v.nextDouble() * height;
			double particleZ = oldZ + (newZ - oldZ) * progress
					+ (world.field_73012_v.nextDouble() - 0.5d) * width * 2.0d;
			world.func_72869_a("portal", particleX, particleY, particleZ, velocityX, velocityY, velocityZ);
		}
	}
}
