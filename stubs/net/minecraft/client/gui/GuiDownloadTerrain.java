// Stand-in for Minecraft 1.6.4's GuiDownloadTerrain (SRG names): the "Downloading terrain" screen.
package net.minecraft.client.gui;

import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.client.resources.I18n;

/**
 * Unlike Minecraft, this screen sends no keep-alive packets while shown.
 */
public class GuiDownloadTerrain extends GuiScreen {
	private final NetClientHandler field_73904_a;

	public GuiDownloadTerrain(NetClientHandler handler) {
		this.field_73904_a = handler;
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		this.func_73873_v_();
		this.func_73732_a(this.field_73886_k, I18n.func_135053_a("multiplayer.downloadingTerrain"), this.field_73880_f / 2,
				this.field_73881_g / 2 - 50, 0xFFFFFF);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
