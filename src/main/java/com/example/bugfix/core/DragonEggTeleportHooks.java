/*
 * Sends the source and destination of a block move from the server to nearby clients, where a line
 * of portal particles is drawn between them. sendTeleportParticles encodes six ints and sends them
 * to each player within 64 blocks of the source block centre. handleCustomPayload reads the same
 * six ints and passes them to spawnParticles with the client world. ignoreVanillaClientParticle
 * has an empty body, so calls routed to it produce no particle.
 */
package com.example.bugfix.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public final class DragonEggTeleportHooks {
	/**
	 * Both sides compare the packet channel against this exact string.
	 */
	private static final String CHANNEL = "BugFix|DragonEgg";

	private DragonEggTeleportHooks() {
	}

	public static void sendTeleportParticles(World world, int sourceX, int sourceY, int sourceZ,
			int destinationX, int destinationY, int destinationZ) {
		// Only a WorldServer sends; for any other world nothing is built or sent.
		if (!(world instanceof WorldServer)) {
			return;
		}

		byte[] data;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream output = new DataOutputStream(bytes);
			// The order is source x, y, z and then destination x, y, z, 24 bytes that the reader
			// decodes in the same order.
			output.writeInt(sourceX);
			output.writeInt(sourceY);
			output.writeInt(sourceZ);
			output.writeInt(destinationX);
			output.writeInt(destinationY);
			output.writeInt(destinationZ);
			output.close();
			data = bytes.toByteArray();
		} catch (Exception exception) {
			throw new RuntimeException("Bug Fix could not create dragon egg teleport payload", exception);
		}

		for (Object object : world.field_73010_i) {
			if (!(object instanceof EntityPlayerMP)) {
				continue;
			}
			EntityPlayerMP player = (EntityPlayerMP) object;
			// Distance is measured to the centre of the source block, hence the 0.5 added to each
			// coordinate, with 64 blocks as the limit.
			double dx = player.field_70165_t - (sourceX + 0.5d);
			double dy = player.field_70163_u - (sourceY + 0.5d);
			double dz = player.field_70161_v - (sourceZ + 0.5d);
			if ((dx * dx) + (dy * dy) + (dz * dz) <= 4096.0d) {
				player.field_71135_a.func_72567_b(new Packet250CustomPayload(CHANNEL, data));
			}
		}
	}

	/**
	 * Takes the same arguments as a particle spawn call and does nothing with them.
	 */
	public static void ignoreVanillaClientParticle(World world, String particle, double x, double y, double z,
			double velocityX, double velocityY, double velocityZ) {
	}

	public static void handleCustomPayload(Packet250CustomPayload packet) {
		if (packet == null || !CHANNEL.equals(packet.field_73630_a)) {
			return;
		}

		try {
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
			int sourceX = input.readInt();
			int sourceY = input.readInt();
			int sourceZ = input.readInt();
			int destinationX = input.readInt();
			int destinationY = input.readInt();
			int destinationZ = input.readInt();
			input.close();
			// The client world may be null here; spawnParticles returns early in that case.
			spawnParticles(Minecraft.func_71410_x().field_71441_e, sourceX, sourceY, sourceZ,
					destinationX, destinationY, destinationZ);
		} catch (Exception exception) {
			throw new RuntimeException("Bug Fix could not read dragon egg teleport payload", exception);
		}
	}

	private static void spawnParticles(World world, int sourceX, int sourceY, int sourceZ,
			int destinationX, int destinationY, int destinationZ) {
		if (world == null) {
			return;
		}

		// Draws 128 particles, each placed at an independent random point along the line.
		int count = 128;
		for (int i = 0; i < count; i++) {
			// Progress 0 places a particle at the destination and 1 at the source, because the
			// offset added is source minus destination.
			double progress = world.field_73012_v.nextDouble();
			// Each velocity component falls between -0.1 and 0.1.
			float velocityX = (world.field_73012_v.nextFloat() - 0.5F) * 0.2F;
			float velocityY = (world.field_73012_v.nextFloat() - 0.5F) * 0.2F;
			float velocityZ = (world.field_73012_v.nextFloat() - 0.5F) * 0.2F;

			// x and z get a random spread of up to 0.5 either way plus a 0.5 shift to the block
			// centre. For example, destination x 10, source x 20 and progress 0.3 give 13 plus the
			// spread plus 0.5. y gets the same spread but no centring shift.
			double particleX = destinationX + ((double) sourceX - destinationX) * progress
					+ (world.field_73012_v.nextDouble() - 0.5d) + 0.5d;
			double particleY = destinationY + ((double) sourceY - destinationY) * progress
					+ world.field_73012_v.nextDouble() - 0.5d;
			double particleZ = destinationZ + ((double) sourceZ - destinationZ) * progress
					+ (world.field_73012_v.nextDouble() - 0.5d) + 0.5d;

			world.func_72869_a("portal", particleX, particleY, particleZ, velocityX, velocityY, velocityZ);
		}
	}
}
