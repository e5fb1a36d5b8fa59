/*
 * Sets up the loading screen before a world loads. When no settings are passed and the save
 * loader's func_75801_b returns true for the world name, convertIfNeeded shows conversion text and
 * hands the screen to func_75805_a. Otherwise prepareWorldLoading shows the switching-level
 * message. Both get the screen through getLoadingScreen, which looks up the field on first use and
 * caches it.
 */
package com.example.bugfix.core;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LoadingScreenRenderer;
import net.minecraft.client.resources.I18n;
import net.minecraft.world.WorldSettings;
import net.minecraft.world.storage.ISaveFormat;

public final class WorldConversionHooks {
    /**
     * Stays null until a matching field is found, then is reused by every later call.
     */
    private static Field loadingScreenField;

    private WorldConversionHooks() {
    }

    // Finds the loading screen field by its type, since its name differs between mappings
    private static LoadingScreenRenderer getLoadingScreen(Minecraft minecraft) {
        try {
            if (loadingScreenField == null) {
                // The first declared field whose type is LoadingScreenRenderer or a subtype is
                // taken, and the loop stops there.
                for (Field field : Minecraft.class.getDeclaredFields()) {
                    if (LoadingScreenRenderer.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        loadingScreenField = field;
                        break;
                    }
                }
            }
            if (loadingScreenField == null) {
                throw new RuntimeException("Could not locate Minecraft loadingScreen field");
            }
            return (LoadingScreenRenderer) loadingScreenField.get(minecraft);
        } catch (Exception exception) {
            throw new RuntimeException("Bug Fix could not access Minecraft loading screen", exception);
        }
    }

    public static void convertIfNeeded(Minecraft minecraft, ISaveFormat saveLoader, String worldName, WorldSettings settings) {
        // Conversion runs only when settings is null and func_75801_b returns true for the world
        // name; any null minecraft, loader or name skips it.
        if (minecraft == null || saveLoader == null || worldName == null || settings != null || !saveLoader.func_75801_b(worldName)) {
            return;
        }
        LoadingScreenRenderer loadingScreen = getLoadingScreen(minecraft);
        loadingScreen.func_73720_a("Converting World to Anvil");
        loadingScreen.func_73719_c("This may take a while :)");
        saveLoader.func_75805_a(worldName, loadingScreen);
    }

    public static void prepareWorldLoading(Minecraft minecraft, ISaveFormat saveLoader, String worldName, WorldSettings settings) {
        if (minecraft == null || saveLoader == null || worldName == null) {
            return;
        }
        // This is the negation of the conversion condition, so for the same non-null arguments
        // only one of the two methods writes to the screen.
        if (settings != null || !saveLoader.func_75801_b(worldName)) {
            LoadingScreenRenderer loadingScreen = getLoadingScreen(minecraft);
            loadingScreen.func_73720_a(I18n.func_135053_a("menu.switchingLevel"));
            // Empty text replaces whatever second line the screen showed before.
            loadingScreen.func_73719_c("");
        }
    }
}
