/*
 * Draws a pulsing grey "Saving level.." label at the bottom-left while updateCounter is below 20,
 * and skips drawing if there is no font renderer.
 */
package com.example.bugfix.core;

import net.minecraft.client.Minecraft;
import net.minecraft.util.MathHelper;

public final class PauseMenuSavingTextHooks
{
    private PauseMenuSavingTextHooks()
    {
    }

    public static void drawSavingText(int updateCounter, int height, float partialTicks)
    {
        if (updateCounter >= 20) return;

        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71466_p == null) return;

        // The phase runs from 0 to just under 1 every 10 counts before being turned into a full 2π
        // cycle.
        float pulse = (updateCounter % 10 + partialTicks) / 10.0F;
        pulse = MathHelper.func_76126_a(pulse * (float)Math.PI * 2.0F) * 0.2F + 0.8F;
        int brightness = (int)(255.0F * pulse);
        // The same byte goes into red, green and blue, so brightness 204 gives 0xCCCCCC.
        int color = brightness << 16 | brightness << 8 | brightness;
        minecraft.field_71466_p.func_78261_a("Saving level..", 8, height - 16, color);
    }
}
