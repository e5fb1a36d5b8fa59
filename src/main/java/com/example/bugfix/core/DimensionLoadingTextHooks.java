/*
 * Finds the Minecraft field on NetClientHandler by reflection and caches it. When a respawn packet
 * arrives, it uses that field to report the current and the new dimension to LoadingProgressState.
 */
package com.example.bugfix.core;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.network.packet.Packet9Respawn;

public final class DimensionLoadingTextHooks {
	/**
	 * Static and shared by every handler; it stays null until a scan succeeds.
	 */
	private static Field minecraftField;

	private DimensionLoadingTextHooks() {
	}

	public static void handleRespawn(NetClientHandler handler, Packet9Respawn packet) {
		if (handler == null || packet == null) {
			return;
		}

		try {
			if (minecraftField == null) {
				// Takes the first declared field whose type is Minecraft or a subclass of it.
				for (Field field : NetClientHandler.class.getDeclaredFields()) {
					if (Minecraft.class.isAssignableFrom(field.getType())) {
						field.setAccessible(true);
						minecraftField = field;
						break;
					}
				}
			}

			if (minecraftField == null) {
				// Not finding the field raises an exception instead of silently skipping the
				// progress update.
				throw new RuntimeException("Could not locate NetClientHandler Minecraft field");
			}

			Minecraft minecraft = (Minecraft) minecraftField.get(handler);
			// The old dimension comes from field_71093_bK on field_71439_g, and the new one comes
			// from the packet. Nothing is reported unless both objects exist.
			if (minecraft != null && minecraft.field_71439_g != null) {
				LoadingProgressState.beginDimensionTransition(minecraft.field_71439_g.field_71093_bK, packet.field_73373_a);
			}
		} catch (Exception exception) {
			throw new RuntimeException("Bug Fix could not determine dimension loading text", exception);
		}
	}
}
