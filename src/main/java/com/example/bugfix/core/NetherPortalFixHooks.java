package com.example.bugfix.core;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet250CustomPayload;

/**
 * Plays the portal travel sound on dimension changes and resets the client's
 * portal state after a Nether transfer.
 *
 * <ol>
 *   <li>When a player travels between the Overworld and the Nether, the server
 *       sends a {@link #CHANNEL} packet. The client plays the portal travel
 *       sound and remembers that a portal travel is pending.</li>
 *   <li>After the client has respawned, a pending portal travel clears the
 *       player's in-portal flag and resets the portal timers.</li>
 * </ol>
 *
 * <p>Travel from the Overworld to the End sends an {@link #END_CHANNEL}
 * packet, which only plays the portal travel sound.</p>
 */
public final class NetherPortalFixHooks
{
    private static final Random SOUND_RANDOM = new Random();

    /** Packet channel used to request the client portal-transition effect. */
    private static final String CHANNEL = "BugFix|Portal";
    private static final String END_CHANNEL = "BugFix|EndTravel";

    /** Set to true when a portal travel packet arrives; consumed after respawn. */
    private static boolean pendingPortalTravel = false;

    private static final Field IN_PORTAL =
        ReflectionHelper.findField(Entity.class, "inPortal", "field_71087_bX");

    private static final Field TIME_UNTIL_PORTAL =
        ReflectionHelper.findField(Entity.class, "timeUntilPortal", "field_71088_bW");

    private static final Field TIME_IN_PORTAL =
        ReflectionHelper.findField(EntityPlayerSP.class, "timeInPortal", "field_71086_bY");

    private static final Field PREV_TIME_IN_PORTAL =
        ReflectionHelper.findField(EntityPlayerSP.class, "prevTimeInPortal", "field_71080_cy");

    private NetherPortalFixHooks()
    {
    }

    /**
     * If the transfer is Nether->Overworld or Overworld->Nether, sends the
     * client a portal packet.
     */
    public static void beforeDimensionTravel(EntityPlayerMP player, int destination)
    {
        int source = player.field_71093_bK;

        if ((source == 0 && destination == -1) || (source == -1 && destination == 0))
        {
            // Send a minimal payload; content is irrelevant, only presence matters.
            player.field_71135_a.func_72567_b(new Packet250CustomPayload(CHANNEL, new byte[]{1}));
        }
    }

    /**
     * Records a pending portal travel and plays the portal travel sound for
     * {@link #CHANNEL} packets; only plays the sound for {@link #END_CHANNEL}
     * packets.
     */
    public static void handleCustomPayload(Packet250CustomPayload packet)
    {
        if (packet != null && CHANNEL.equals(packet.field_73630_a))
        {
            pendingPortalTravel = true;
            Minecraft minecraft = Minecraft.func_71410_x();
            if (minecraft.field_71439_g != null)
            {
                minecraft.field_71416_A.func_77366_a("portal.travel", 1.0F, SOUND_RANDOM.nextFloat() * 0.4F + 0.8F);
            }
        }

        if (packet != null && END_CHANNEL.equals(packet.field_73630_a))
        {
            Minecraft minecraft = Minecraft.func_71410_x();
            minecraft.field_71416_A.func_77366_a("portal.travel", 1.0F, SOUND_RANDOM.nextFloat() * 0.4F + 0.8F);
        }
    }

    /**
     * If a portal travel packet was received, resets the new client player's
     * portal state.
     */
    public static void afterRespawn()
    {
        if (!pendingPortalTravel)
        {
            return;
        }

        pendingPortalTravel = false;

        EntityClientPlayerMP player = Minecraft.func_71410_x().field_71439_g;
        if (player == null)
        {
            return;
        }

        try
        {
            // Clear the in-portal flag, set the portal timers and start the
            // portal cooldown on the fresh player entity.
            IN_PORTAL.setBoolean(player, false);
            TIME_IN_PORTAL.setFloat(player, 1.0F);
            PREV_TIME_IN_PORTAL.setFloat(player, 1.0F);
            TIME_UNTIL_PORTAL.setInt(player, player.func_82147_ab());
        }
        catch (Exception e)
        {
            throw new RuntimeException("Bug Fix could not initialize post-portal client state", e);
        }
    }

    /**
     * If the player is travelling from the Overworld to the End, sends the
     * client a packet to play the portal travel sound.
     */
    public static void beforeEndTravel(EntityPlayerMP player, int destination)
    {
        if (player == null) return;
        int source = player.field_71093_bK;
        if (source == 0 && destination == 1)
        {
            player.field_71135_a.func_72567_b(new Packet250CustomPayload(END_CHANNEL, new byte[]{1}));
        }
    }

}
