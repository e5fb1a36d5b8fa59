package com.example.bugfix.core;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.MathHelper;

/**
 * Keeps item entity positions and velocities quantized the same way on server and client.
 *
 * <p>Positions are snapped to 1/32 block and velocities to 1/8000 so the server entity
 * matches what clients receive.</p>
 */
public final class ItemPositionDesyncHooks
{
    private ItemPositionDesyncHooks()
    {
    }

    /**
     * Snaps the item's position and velocity to the precision used by the initial
     * clientbound Entity Spawn and Velocity packets.
     */
    public static void synchronizeInitialTrackedState(Entity entity)
    {
        if (!(entity instanceof EntityItem))
        {
            return;
        }

        double x = MathHelper.func_76128_c(entity.field_70165_t * 32.0D) / 32.0D;
        double y = MathHelper.func_76128_c(entity.field_70163_u * 32.0D) / 32.0D;
        double z = MathHelper.func_76128_c(entity.field_70161_v * 32.0D) / 32.0D;
        entity.func_70107_b(x, y, z);
        entity.field_70159_w = (int)(entity.field_70159_w * 8000.0D) / 8000.0D;
        entity.field_70181_x = (int)(entity.field_70181_x * 8000.0D) / 8000.0D;
        entity.field_70179_y = (int)(entity.field_70179_y * 8000.0D) / 8000.0D;
    }

    /**
     * Applies the velocity transform used by {@link #synchronizeInitialTrackedState(Entity)}
     * without touching position.
     */
    public static void synchronizeTrackedVelocity(Entity entity)
    {
        if (!(entity instanceof EntityItem))
        {
            return;
        }

        entity.field_70159_w = (int)(entity.field_70159_w * 8000.0D) / 8000.0D;
        entity.field_70181_x = (int)(entity.field_70181_x * 8000.0D) / 8000.0D;
        entity.field_70179_y = (int)(entity.field_70179_y * 8000.0D) / 8000.0D;
    }

    /**
     * Ignores item position updates smaller than 1/32 block on every axis while keeping
     * rotation; every other update is passed to vanilla {@code setPositionAndRotation2}.
     */
    public static void applyRelativePosition(Entity entity, double x, double y, double z,
                                             float yaw, float pitch, int turnIncrement)
    {
        if (entity instanceof EntityItem)
        {
            double maxError = 0.03125D;
            if (Math.abs(entity.field_70165_t - x) < maxError
                && Math.abs(entity.field_70163_u - y) < maxError
                && Math.abs(entity.field_70161_v - z) < maxError)
            {
                entity.field_70177_z = yaw;
                entity.field_70125_A = pitch;
                return;
            }
        }

        entity.func_70056_a(x, y, z, yaw, pitch, turnIncrement);
    }
}
