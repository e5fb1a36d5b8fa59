// Stand-in for Minecraft 1.6.4's GuiVideoSettings (SRG names): the Video Settings screen
// with its Done button; it does not override keyTyped.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class GuiVideoSettings extends GuiScreen {
	private final GuiScreen field_73957_a;
	private final GameSettings field_73954_n;

	public GuiVideoSettings(GuiScreen parent, GameSettings settings) {
		this.field_73957_a = parent;
		this.field_73954_n = settings;
	}

	public void func_73866_w_() {
		this.field_73887_h.add(new GuiButton(200, this.field_73880_f / 2 - 100, this.field_73881_g / 6 + 168, 200, 20, "Done"));
	}

	protected void func_73875_a(GuiButton button) {
		if (button.field_73741_f == 200) {
			this.field_73882_e.field_71474_y.func_74303_b();
			this.field_73882_e.func_71373_a(this.field_73957_a);
		}
	}
}
