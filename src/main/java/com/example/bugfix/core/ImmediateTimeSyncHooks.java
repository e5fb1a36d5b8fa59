/*
 * Builds one time-update packet per world from three values read off that world, the last being
 * the "doDaylightCycle" game rule, and hands it to each player connection in that world.
 * syncAllWorlds repeats this for every world the running server holds, and does nothing when there
 * is no server or world array.
 */
package com.example.bugfix.core;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet4UpdateTime;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

/**
 * Sends daylight-cycle changes to every online client immediately.
 */
public final class ImmediateTimeSyncHooks
{
    private ImmediateTimeSyncHooks()
    {
    }

    public static void syncWorld(WorldServer world)
    {
        if (world == null)
        {
            return;
        }

        Packet4UpdateTime packet = new Packet4UpdateTime(world.func_82737_E(), world.func_72820_D(), world.func_82736_K().func_82766_b("doDaylightCycle"));
        // Entries that are not EntityPlayerMP are skipped; one packet object is shared by all
        // players in the world.
        for (Object object : world.field_73010_i)
        {
            if (!(object instanceof EntityPlayerMP))
            {
                continue;
            }

            EntityPlayerMP player = (EntityPlayerMP)object;
            player.field_71135_a.func_72567_b(packet);
        }
    }

    public static void syncAllWorlds()
    {
        MinecraftServer server = MinecraftServer.func_71276_C();

        if (server == null || server.field_71305_c == null)
        {
            return;
        }

        for (int i = 0; i < server.field_71305_c.length; i++)
        {
            syncWorld(server.field_71305_c[i]);
        }
    }
}
