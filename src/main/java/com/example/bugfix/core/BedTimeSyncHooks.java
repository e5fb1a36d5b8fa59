/*
 * Copies two world time values from the server to sleeping clients over a custom payload channel.
 * sendBedTime writes the server world's func_82737_E and func_72820_D values as two longs and
 * sends them only to players for whom func_70608_bn is true. On the client, handleCustomPayload
 * decodes them into static pending fields. Each later call to applyAfterWake checks those fields
 * and applies them once a client world exists, so the stored values wait until that call.
 */
package com.example.bugfix.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.WorldServer;

public final class BedTimeSyncHooks {

	private static final String CHANNEL = "BugFix|BedTime";

	/**
	 * Set only after both longs decode, and cleared only when the values are applied.
	 */
	private static boolean pending = false;
	private static long pendingWorldAge;
	private static long pendingWorldTime;

	private BedTimeSyncHooks() {
	}

	public static void sendBedTime(WorldServer worldServer) {
		if (worldServer == null) {
			return;
		}

		byte[] data;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// Write order must match the read order in handleCustomPayload: the func_82737_E value
			// first, then the func_72820_D value.
			out.writeLong(worldServer.func_82737_E());
			out.writeLong(worldServer.func_72820_D());
			out.close();
			data = bytes.toByteArray();
		} catch (Exception e) {
			// An I/O failure while writing to the in-memory stream is rethrown unchecked, so no
			// packets are sent.
			throw new RuntimeException(e);
		}

		for (Object obj : worldServer.field_73010_i) {
			if (!(obj instanceof EntityPlayerMP)) {
				continue;
			}

			EntityPlayerMP player = (EntityPlayerMP) obj;
			if (!player.func_70608_bn()) {
				continue;
			}

			player.field_71135_a.func_72567_b(new Packet250CustomPayload(CHANNEL, data));
		}
	}

	public static void handleCustomPayload(Packet250CustomPayload packet) {
		// Payloads on other channels are left untouched.
		if (packet == null || !CHANNEL.equals(packet.field_73630_a)) {
			return;
		}

		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
			pendingWorldAge = in.readLong();
			pendingWorldTime = in.readLong();
			in.close();
			pending = true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void applyAfterWake() {
		if (!pending) {
			return;
		}

		Minecraft minecraft = Minecraft.func_71410_x();
		// With no client world yet, pending stays true so a later call can still apply the values.
		if (minecraft.field_71441_e == null) {
			return;
		}

		pending = false;
		minecraft.field_71441_e.func_82738_a(pendingWorldAge);
		minecraft.field_71441_e.func_72877_b(pendingWorldTime);
	}
}
