// Stand-in for Minecraft 1.6.4's GuiScreen (SRG names): a screen with buttons; a click on a
// button performs its action, Esc closes the screen.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

public class GuiScreen extends Gui {
	protected Minecraft field_73882_e;
	public int field_73880_f;
	public int field_73881_g;
	protected List field_73887_h = new ArrayList();
	protected FontRenderer field_73886_k;

	public void func_73872_a(Minecraft minecraft, int width, int height) {
		this.field_73882_e = minecraft;
		this.field_73886_k = minecraft.field_71466_p;
		this.field_73880_f = width;
		this.field_73881_g = height;
		this.field_73887_h.clear();
		this.func_73866_w_();
	}

	public void func_73866_w_() {
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		for (Object button : this.field_73887_h) {
			((GuiButton) button).func_73737_a(this.field_73882_e, mouseX, mouseY);
		}
	}

	protected void func_73869_a(char character, int keyCode) {
		if (keyCode == Keyboard.KEY_ESCAPE) {
			// Minecraft also grabs the mouse back here.
			this.field_73882_e.func_71373_a(null);
		}
	}

	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
		if (mouseButton == 0) {
			for (Object button : new ArrayList(this.field_73887_h)) {
				if (((GuiButton) button).func_73736_c(this.field_73882_e, mouseX, mouseY)) {
					// No click sound is played here, unlike Minecraft.
					this.func_73875_a((GuiButton) button);
				}
			}
		}
	}

	protected void func_73875_a(GuiButton button) {
	}

	public void func_73873_v_() {
		// Minecraft draws a gradient, or dirt with no world.
		func_73734_a(0, 0, this.field_73880_f, this.field_73881_g, 0xC0101010);
	}
}
