package com.example.bugfix.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiVideoSettings;

public final class BugFixGuiHooks {
    private BugFixGuiHooks() {
    }

    public static boolean handleVideoSettingsKey(GuiScreen screen, int keyCode) {
        if (!(screen instanceof GuiVideoSettings)) {
            return false;
        }

        // 50 is the LWJGL key code for M
        if (keyCode != 50) {
            return false;
        }

        Minecraft.func_71410_x().func_71373_a(new BugFixVideoOptionsGui(screen));
        return true;
    }
}
