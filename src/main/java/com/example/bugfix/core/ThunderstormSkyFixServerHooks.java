/*
 * Reads the world's previous and current rain and thunder strengths by reflection. It broadcasts
 * the current pair, with the dimension id, to every player in the world. A send happens when
 * either value differs from its previous field, or when func_82737_E() is a multiple of 20 while
 * rain or thunder is above zero. The payload layout (an int, then two floats, 12 bytes) is what
 * the client hook checks for.
 */
package com.example.bugfix.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/** Sends complete weather state to the clients of a world. */
public final class ThunderstormSkyFixServerHooks {
    private static final String CHANNEL = "BugFix|Weather";

    private static final Field PREV_RAINING_STRENGTH = findWorldField("prevRainingStrength", "field_73003_n");
    private static final Field RAINING_STRENGTH = findWorldField("rainingStrength", "field_73004_o");
    private static final Field PREV_THUNDERING_STRENGTH = findWorldField("prevThunderingStrength", "field_73018_p");
    private static final Field THUNDERING_STRENGTH = findWorldField("thunderingStrength", "field_73017_q");

    private ThunderstormSkyFixServerHooks() {}

    public static void sendWeatherStrengths(WorldServer world) {
        try {
            float previousRain = PREV_RAINING_STRENGTH.getFloat(world);
            float rain = RAINING_STRENGTH.getFloat(world);
            float previousThunder = PREV_THUNDERING_STRENGTH.getFloat(world);
            float thunder = THUNDERING_STRENGTH.getFloat(world);
            boolean changed = previousRain != rain || previousThunder != thunder;
            // Example: with rain steady at 0.5 and func_82737_E() at 140, 140 % 20 is 0, so the
            // state is sent; at 141 nothing is sent.
            boolean periodicWhileActive = (rain > 0.0F || thunder > 0.0F) && world.func_82737_E() % 20L == 0L;
            if (!changed && !periodicWhileActive) return;

            // The previous values are only compared, never sent; the client receives only the
            // current rain and thunder.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(12);
            DataOutputStream output = new DataOutputStream(bytes);
            output.writeInt(world.field_73011_w.field_76574_g);
            output.writeFloat(rain);
            output.writeFloat(thunder);
            output.close();
            byte[] data = bytes.toByteArray();

            // data is built once; each EntityPlayerMP gets its own Packet250CustomPayload wrapping
            // that same array, and entries that are not players are skipped.
            for (Object value : world.field_73010_i) {
                if (!(value instanceof EntityPlayerMP)) continue;
                EntityPlayerMP player = (EntityPlayerMP)value;
                player.field_71135_a.func_72567_b(new Packet250CustomPayload(CHANNEL, data));
            }
        } catch (Exception exception) {
            throw new RuntimeException("Bug Fix could not synchronize weather", exception);
        }
    }

    /**
     * This is the same lookup as in the client hook: mcpName first, then srgName, throwing during
     * static initialisation if World declares neither.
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
