/*
 * Receives weather values on a custom payload channel and forces them onto the client world.
 * handleWeatherPacket decodes a 12-byte payload into static fields that applyWeatherStrengths also
 * reads. applyWeatherStrengths does nothing until one payload has arrived, and then acts only on
 * the world whose dimension id matches. The channel name and the read order (int, float, float)
 * must match the server sender.
 */
package com.example.bugfix.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;

/** Client applies the server's weather state. */
public final class ThunderstormSkyFixHooks {
    private static final String CHANNEL = "BugFix|Weather";
    private static boolean hasWeatherState;
    private static int dimension;
    private static float rainStrength;
    private static float thunderStrength;

    private static final Field PREV_THUNDERING_STRENGTH = findWorldField("prevThunderingStrength", "field_73018_p");
    private static final Field THUNDERING_STRENGTH = findWorldField("thunderingStrength", "field_73017_q");

    private ThunderstormSkyFixHooks() {}

    /**
     * Returns false only for a null packet or another channel, so the caller can handle those
     * elsewhere; a payload of the wrong length is consumed and ignored, and the previous state is
     * kept.
     */
    public static boolean handleWeatherPacket(Packet250CustomPayload packet) {
        if (packet == null || !CHANNEL.equals(packet.field_73630_a)) return false;
        // 12 bytes is one int and two floats, each four bytes.
        if (packet.field_73629_c == null || packet.field_73629_c.length != 12) return true;
        try {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
            dimension = input.readInt();
            rainStrength = input.readFloat();
            thunderStrength = input.readFloat();
            input.close();
            hasWeatherState = true;
        } catch (Exception exception) {
            throw new RuntimeException("Bug Fix could not decode weather packet", exception);
        }
        return true;
    }

    public static void applyWeatherStrengths(WorldClient world) {
        if (!hasWeatherState || world == null || world.field_73011_w.field_76574_g != dimension) return;
        try {
            world.func_72894_k(rainStrength);
            // Both thunder fields get the same value, so the previous and current thunder
            // strengths on the client are left equal.
            PREV_THUNDERING_STRENGTH.setFloat(world, thunderStrength);
            THUNDERING_STRENGTH.setFloat(world, thunderStrength);
        } catch (Exception exception) {
            throw new RuntimeException("Bug Fix could not apply thunder strength", exception);
        }
    }

    /**
     * Tries mcpName, then srgName, and returns the first declared World field found, made
     * accessible; if neither exists, it throws during static initialisation.
     */
    private static Field findWorldField(String mcpName, String srgName) {
        String[] names = new String[] { mcpName, srgName };
        for (int i = 0; i < names.length; i++) {
            try {
                Field field = World.class.getDeclaredField(names[i]);
                field.setAccessible(true);
                return field;
            } catch (Exception ignored) {
            }
        }
        throw new RuntimeException("Bug Fix could not find World field " + mcpName + " / " + srgName);
    }
}
