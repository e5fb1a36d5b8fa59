/*
 * Carries an entity's field_70739_aP from the server to nearby clients over a custom payload
 * channel, and writes it into the client copy of that entity. sendAttackedAtYaw acts only for
 * entities in a WorldServer. It encodes the entity id and the float, then sends the same bytes to
 * each player within 64 blocks. handleCustomPayload on the client reads them back in the same
 * order.
 */
package com.example.bugfix.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.WorldServer;

public final class DamageDirectionSyncHooks {
	/**
	 * Both sides compare the packet channel against this exact string.
	 */
	private static final String CHANNEL = "BugFix|DamageYaw";

	private DamageDirectionSyncHooks() {
	}

	public static void sendAttackedAtYaw(EntityLivingBase entity) {
		if (entity == null || !(entity.field_70170_p instanceof WorldServer)) {
			return;
		}

		byte[] data;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream output = new DataOutputStream(bytes);
			// Layout is a 4-byte int id followed by a 4-byte float, 8 bytes in all, and the reader
			// must match it field for field.
			output.writeInt(entity.field_70157_k);
			output.writeFloat(entity.field_70739_aP);
			output.close();
			data = bytes.toByteArray();
		} catch (Exception exception) {
			throw new RuntimeException("Bug Fix could not create damage direction payload", exception);
		}

		WorldServer world = (WorldServer) entity.field_70170_p;
		for (Object object : world.field_73010_i) {
			if (!(object instanceof EntityPlayerMP)) {
				continue;
			}
			EntityPlayerMP player = (EntityPlayerMP) object;
			double dx = player.field_70165_t - entity.field_70165_t;
			double dy = player.field_70163_u - entity.field_70163_u;
			double dz = player.field_70161_v - entity.field_70161_v;
			// 4096 is 64 squared, so players up to 64 blocks away, boundary included, receive the
			// packet.
			if ((dx * dx) + (dy * dy) + (dz * dz) <= 4096.0d) {
				player.field_71135_a.func_72567_b(new Packet250CustomPayload(CHANNEL, data));
			}
		}
	}

	public static void handleCustomPayload(Packet250CustomPayload packet) {
		// Packets on other channels are ignored, so the same packet can be offered to several
		// handlers.
		if (packet == null || !CHANNEL.equals(packet.field_73630_a)) {
			return;
		}

		try {
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
			int entityId = input.readInt();
			float attackedAtYaw = input.readFloat();
			input.close();

			Minecraft minecraft = Minecraft.func_71410_x();
			// Without a client world there is nothing to update, so the value is dropped.
			if (minecraft.field_71441_e == null) {
				return;
			}

			Entity entity = minecraft.field_71441_e.func_73045_a(entityId);
			// Ids that are unknown on the client, or that are not living entities, are ignored.
			if (entity instanceof EntityLivingBase) {
				((EntityLivingBase) entity).field_70739_aP = attackedAtYaw;
			}
		} catch (Exception exception) {
			// Short or corrupt data makes the read fail, and the failure surfaces as an unchecked
			// exception.
			throw new RuntimeException("Bug Fix could not read damage direction payload", exception);
		}
	}
}
