/*
 * Opens a BugFixVideoOptionsGui, built from the current screen, through func_71373_a when M is
 * pressed on the video settings screen.
 */
package com.example.bugfix.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;

import org.lwjgl.input.Keyboard;

public final class BugFixGuiHooks {
    private BugFixGuiHooks() {
    }

    /**
     * Returns false, doing nothing, for any other screen or key.
     */
    public static boolean handleVideoSettingsKey(GuiScreen screen, int keyCode) {
        if (!(screen instanceof GuiVideoSettings)) {
            return false;
        }

        if (keyCode != Keyboard.KEY_M) {
            return false;
        }

        Minecraft.func_71410_x().func_71373_a(new BugFixVideoOptionsGui(screen));
        return true;
    }
}
