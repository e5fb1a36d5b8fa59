/*
 * Builds a screen with one button per enabled BugFixConfig fix plus a Done button. Clicks go to
 * the matching hook class, and Done or Escape returns to the parent screen. func_73866_w_ rebuilds
 * the list from the config flags, and the click handler checks the same flag again, so ids 201 to
 * 203 act only while their fix is enabled. While MSAA is enabled, drawing adds a restart note when
 * the pointer is over button 203.
 */
package com.example.bugfix.core;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

public class BugFixVideoOptionsGui
        extends GuiScreen {
    /**
     * The screen shown again when this one is left through Done or Escape.
     */
    private final GuiScreen parent;

    public BugFixVideoOptionsGui(GuiScreen parent) {
        this.parent = parent;
    }

    public void func_73866_w_() {
        // The list is cleared first so that repeated calls do not stack duplicate buttons.
        this.field_73887_h.clear();
        // Rows start at a quarter of the height plus 30 and step by 24. With all three options on
        // and a height of 240, they sit at y 90, 114 and 138, and Done sits at 174 because the
        // MSAA row adds 36.
        int y = this.field_73881_g / 4 + 30;
        if (BugFixConfig.fixMipmapping) {
            this.field_73887_h.add(new GuiButton(201, this.field_73880_f / 2 - 100, y, 200, 20, MipmapHooks.getMipmapButtonText()));
            y += 24;
        }
        if (BugFixConfig.fixBiomeBlend) {
            this.field_73887_h.add(new GuiButton(202, this.field_73880_f / 2 - 100, y, 200, 20, BiomeBlendHooks.getBiomeBlendButtonText()));
            y += 24;
        }
        if (BugFixConfig.fixMSAA) {
            this.field_73887_h.add(new GuiButton(203, this.field_73880_f / 2 - 100, y, 200, 20, MSAAHooks.getMSAAButtonText()));
            y += 36;
        }
        this.field_73887_h.add(new GuiButton(200, this.field_73880_f / 2 - 100, y, 200, 20, "Done"));
    }

    /**
     * Each option id is handled only while its flag is on, and returns early. Any other id falls
     * through to the Done check.
     */
    protected void func_73875_a(GuiButton button) {
        if (button.field_73741_f == 201 && BugFixConfig.fixMipmapping) {
            MipmapHooks.handleMipmapButtonClick(button);
            return;
        }
        if (button.field_73741_f == 202 && BugFixConfig.fixBiomeBlend) {
            BiomeBlendHooks.handleBiomeBlendButtonClick(button);
            return;
        }
        if (button.field_73741_f == 203 && BugFixConfig.fixMSAA) {
            MSAAHooks.handleMSAAButtonClick(button);
            return;
        }
        if (button.field_73741_f == 200) {
            Minecraft.func_71410_x().func_71373_a(this.parent);
        }
    }

    /**
     * Escape returns to the parent without reaching the superclass handler; every other key is
     * passed on to it.
     */
    protected void func_73869_a(char character, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            Minecraft.func_71410_x().func_71373_a(this.parent);
            return;
        }
        super.func_73869_a(character, keyCode);
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Background and title are drawn before the superclass draw, so the note drawn afterwards
        // sits on top of the buttons.
        this.func_73873_v_();
        this.func_73732_a(this.field_73886_k, "Bug Fix Options", this.field_73880_f / 2, 40, 0xFFFFFF);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        if (BugFixConfig.fixMSAA) {
            // Show a restart hint while hovering the MSAA button
            for (Object buttonObject : this.field_73887_h) {
                GuiButton button = (GuiButton) buttonObject;
                // The hit test uses the fixed 200 by 20 size the buttons are built with. Left and
                // top edges are inclusive; right and bottom edges are exclusive.
                if (button.field_73741_f != 203 || mouseX < button.field_73746_c || mouseX >= button.field_73746_c + 200 || mouseY < button.field_73743_d || mouseY >= button.field_73743_d + 20) continue;
                String restartText = "Takes effect after restarting the game.";
                int textWidth = this.field_73886_k.func_78256_a(restartText);
                int tooltipX = mouseX + 12;
                int tooltipY = mouseY - 12;
                // The note sits 12 pixels right of the pointer unless that position plus text
                // width plus 8 passes the screen width; then it flips to the left of the pointer.
                if (tooltipX + textWidth + 8 > this.field_73880_f) {
                    tooltipX = mouseX - textWidth - 12;
                }
                // Draws a translucent box with 4 pixels of padding behind the text.
                this.func_73733_a(tooltipX - 4, tooltipY - 4, tooltipX + textWidth + 4, tooltipY + 12, 0xC0000000, 0xC0000000);
                this.field_73886_k.func_78261_a(restartText, tooltipX, tooltipY, 0xFFFFFF);
                // Stops after the first matching button, so the note is drawn once.
                return;
            }
        }
    }
}
