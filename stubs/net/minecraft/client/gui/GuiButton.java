// Stand-in for Minecraft 1.6.4's GuiButton (SRG names): id, position, size and label.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
	protected int field_73747_a;
	protected int field_73745_b;
	public int field_73746_c;
	public int field_73743_d;
	public String field_73744_e;
	public int field_73741_f;
	public boolean field_73742_g = true;

	public GuiButton(int id, int x, int y, int width, int height, String text) {
		this.field_73741_f = id;
		this.field_73746_c = x;
		this.field_73743_d = y;
		this.field_73747_a = width;
		this.field_73745_b = height;
		this.field_73744_e = text;
	}

	public boolean func_73736_c(Minecraft minecraft, int mouseX, int mouseY) {
		return this.field_73742_g && mouseX >= this.field_73746_c && mouseY >= this.field_73743_d
				&& mouseX < this.field_73746_c + this.field_73747_a && mouseY < this.field_73743_d + this.field_73745_b;
	}

	/**
	 * Draws only the centred label; Minecraft's button also draws its textured background and
	 * hover state.
	 */
	public void func_73737_a(Minecraft minecraft, int mouseX, int mouseY) {
		this.func_73732_a(minecraft.field_71466_p, this.field_73744_e, this.field_73746_c + this.field_73747_a / 2,
				this.field_73743_d + (this.field_73745_b - 8) / 2, 0xE0E0E0);
	}
}
