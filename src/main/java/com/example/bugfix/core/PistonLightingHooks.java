/*
 * getRodColorBase returns 1.0 whatever its arguments, and prepareRodLighting passes the block's
 * func_71874_e value at the given position to the shared Tessellator's func_78380_c.
 */
package com.example.bugfix.core;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.world.IBlockAccess;

/**
 * Lights extending piston rods with the block's mixed brightness.
 */
public final class PistonLightingHooks
{
    private PistonLightingHooks()
    {
    }

    public static float getRodColorBase(Block block, IBlockAccess world, int x, int y, int z)
    {
        return 1.0F;
    }

    public static void prepareRodLighting(Block block, IBlockAccess world, int x, int y, int z)
    {
        Tessellator.field_78398_a.func_78380_c(block.func_71874_e(world, x, y, z));
    }
}
