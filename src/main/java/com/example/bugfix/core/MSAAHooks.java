/*
 * Keeps the MSAA sample count the player asked for apart from the count the display was actually
 * created with. The options button cycles the requested count, relabels itself and copies the
 * count into GameSettings. createDisplay reads the requested count, falls back when a pixel format
 * is refused, and records the outcome in activeSamples for isMSAAActive.
 */
package com.example.bugfix.core;

import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.client.ForgeHooksClient;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.PixelFormat;

/**
 * Central proxy for the Minecraft 1.6.4 multisample options.
 */
public final class MSAAHooks
{
    /**
     * Always 0, 2, 4 or 8, since every write goes through normalizeSamples.
     */
    private static int requestedSamples = 0;
    /**
     * Stays 0 until a display is created, and is 0 after any fallback without MSAA.
     */
    private static int activeSamples = 0;

    private MSAAHooks()
    {
    }

    /**
     * Any other value, including negatives or 16, maps to 0, which means off.
     */
    public static int normalizeSamples(int samples)
    {
        if (samples == 2 || samples == 4 || samples == 8)
        {
            return samples;
        }

        return 0;
    }

    public static void setRequestedSamples(int samples)
    {
        requestedSamples = normalizeSamples(samples);
    }

    public static int getRequestedSamples()
    {
        return requestedSamples;
    }

    public static String getMSAAButtonText()
    {
        return requestedSamples == 0 ? "MSAA: OFF" : "MSAA: " + requestedSamples + "x";
    }

    public static int cycleSamples(GuiButton button)
    {
        int samples;

        // Steps 0, 2, 4, 8 and wraps back to 0.
        switch (requestedSamples)
        {
            case 0:
                samples = 2;
                break;
            case 2:
                samples = 4;
                break;
            case 4:
                samples = 8;
                break;
            default:
                samples = 0;
                break;
        }

        setRequestedSamples(samples);

        if (button != null)
        {
            button.field_73744_e = getMSAAButtonText();
        }

        return samples;
    }

    public static void handleMSAAButtonClick(GuiButton button)
    {
        // Store the new sample count in GameSettings.msaaSamples (looked up
        // reflectively), then save the options.
        int samples = cycleSamples(button);
        Minecraft minecraft = Minecraft.func_71410_x();

        if (minecraft != null && minecraft.field_71474_y != null)
        {
            try
            {
                // getField finds only a public field; if it is absent the click throws instead of
                // saving.
                Field field = minecraft.field_71474_y.getClass().getField("msaaSamples");
                field.setInt(minecraft.field_71474_y, samples);
            }
            catch (Exception e)
            {
                throw new RuntimeException("Could not update GameSettings.msaaSamples", e);
            }

            minecraft.field_71474_y.func_74303_b();
        }
    }

    public static void createDisplay(PixelFormat format) throws LWJGLException
    {
        int samples = requestedSamples;

        if (samples <= 0)
        {
            Display.create(format);
            activeSamples = 0;
            return;
        }

        try
        {
            Display.create(format.withSamples(samples));
            activeSamples = samples;
            System.out.println("[Bug Fix] Created display with " + samples + "x MSAA");
        }
        catch (LWJGLException e)
        {
            // The refused multisample format is retried once without samples; a second failure
            // propagates to the caller.
            System.out.println("[Bug Fix] WARNING: " + samples + "x MSAA is unavailable; retrying without MSAA");
            Display.create(format);
            activeSamples = 0;
        }
    }

    public static void createDisplay() throws LWJGLException
    {
        ImageIO.setUseCache(false);
        PixelFormat format = new PixelFormat().withDepthBits(24);

        try
        {
            // Attempts run: stencil with MSAA, stencil without, then no stencil with MSAA, then no
            // stencil without. Forge gets the stencil depth that succeeded.
            createDisplay(format.withStencilBits(8));
            setForgeStencilBits(8);
        }
        catch (LWJGLException e)
        {
            createDisplay(format);
            setForgeStencilBits(0);
        }
    }

    private static void setForgeStencilBits(int bits)
    {
        try
        {
            // The field is private, so setAccessible is needed; a failure only logs and leaves the
            // display as created.
            Field field = ForgeHooksClient.class.getDeclaredField("stencilBits");
            field.setAccessible(true);
            field.setInt(null, bits);
        }
        catch (Exception e)
        {
            System.out.println("[Bug Fix] WARNING: Could not update Forge stencilBits");
        }
    }

    public static boolean isMSAAActive()
    {
        return activeSamples > 0;
    }
}
