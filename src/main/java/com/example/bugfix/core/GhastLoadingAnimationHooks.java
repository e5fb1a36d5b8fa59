package com.example.bugfix.core;

import net.minecraft.entity.monster.EntityGhast;

/**
 * Keeps the Ghast attack-charge animation in sync between server and client.
 *
 * <p>The server writes its attack counter into datawatcher slot 17. The client
 * remembers the previous value and copies the received counter into its own
 * entity.</p>
 */
public final class GhastLoadingAnimationHooks
{
    private static final int ATTACK_COUNTER_WATCHER = 17;

    private GhastLoadingAnimationHooks()
    {
    }

    public static void init(EntityGhast ghast)
    {
        ghast.func_70096_w().func_75682_a(ATTACK_COUNTER_WATCHER, Integer.valueOf(0));
    }

    public static void serverUpdate(EntityGhast ghast)
    {
        if (ghast == null || ghast.field_70170_p == null || ghast.field_70170_p.field_72995_K)
        {
            return;
        }

        ghast.func_70096_w().func_75692_b(ATTACK_COUNTER_WATCHER, Integer.valueOf(ghast.field_70791_f));
    }

    public static void clientUpdate(EntityGhast ghast)
    {
        if (ghast == null || ghast.field_70170_p == null || !ghast.field_70170_p.field_72995_K)
        {
            return;
        }

        ghast.field_70794_e = ghast.field_70791_f;
        ghast.field_70791_f = ghast.func_70096_w().func_75679_c(ATTACK_COUNTER_WATCHER);
    }
}
