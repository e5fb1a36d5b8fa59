package com.example.bugfix.core;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.LoadingScreenRenderer;
import net.minecraft.client.resources.I18n;

/**
 * Client-side loading progress hooks.
 *
 * <p>Drives the vanilla loading screen and the dimension transition screen from
 * the progress stored in {@link LoadingProgressState}.</p>
 */
public final class LoadingProgressClientHooks extends Gui
{
    private static final Field WORKING_TEXT =
        ReflectionHelper.findField(LoadingScreenRenderer.class, "field_73727_a");

    private static final Field LAST_UPDATE =
        ReflectionHelper.findField(LoadingScreenRenderer.class, "field_73723_d");

    private static int displayedDimensionProgress = -1;
    private static long lastDimensionProgressUpdate = 0L;
    private static final long DIMENSION_PROGRESS_STEP_MS = 200L;

    private LoadingProgressClientHooks()
    {
    }

    public static void updateLoadingScreen(LoadingScreenRenderer renderer, String text)
    {
        if (renderer == null) return;

        int progress = LoadingProgressState.getProgress();

        try
        {
            // Clear the renderer's throttle so this call always redraws.
            LAST_UPDATE.setLong(renderer, 0L);

            WORKING_TEXT.set(renderer, text);
            renderer.func_73718_a(progress);

            // Clear it again so the next call is not throttled either.
            LAST_UPDATE.setLong(renderer, 0L);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Bug Fix could not update loading progress screen", e);
        }
    }

    public static void finish()
    {
        LoadingProgressState.clientFinish();
        displayedDimensionProgress = -1;
        lastDimensionProgressUpdate = 0L;
    }

    /**
     * Draws the dimension transition text and a progress bar on a GuiScreen.
     */
    public static void drawDimensionProgress(GuiScreen screen)
    {
        if (screen == null || !LoadingProgressState.isActive()) return;

        int actualProgress = LoadingProgressState.getProgress();
        if (actualProgress < 0) return;

        // Only take a new progress value every DIMENSION_PROGRESS_STEP_MS,
        // except for the first value and once loading has completed.
        long now = System.currentTimeMillis();
        if (displayedDimensionProgress < 0 || now - lastDimensionProgressUpdate >= DIMENSION_PROGRESS_STEP_MS || actualProgress >= 100)
        {
            displayedDimensionProgress = actualProgress;
            lastDimensionProgressUpdate = now;
        }
        int progress = displayedDimensionProgress;
        if (progress > 100) progress = 100;

        // Show the transition label and the terrain text above the bar.
        String dimensionText = LoadingProgressState.getDimensionLoadingText();
        if (dimensionText != null)
        {
            screen.func_73732_a(Minecraft.func_71410_x().field_71466_p, dimensionText, screen.field_73880_f / 2, screen.field_73881_g / 2 - 20, 0xFFFFFF);
            screen.func_73732_a(Minecraft.func_71410_x().field_71466_p, I18n.func_135053_a("menu.generatingTerrain"), screen.field_73880_f / 2, screen.field_73881_g / 2 + 4, 0xFFFFFF);
        }

        int barWidth = 100;
        int barHeight = 2;
        int x = screen.field_73880_f / 2 - barWidth / 2;
        int y = screen.field_73881_g / 2 + 16;

        // Background
        func_73734_a(x, y, x + barWidth, y + barHeight, 0xFF808080);
        // Progress fill
        func_73734_a(x, y, x + progress, y + barHeight, 0xFF80FF80);
    }
}
