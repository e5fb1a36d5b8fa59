// Stand-in for Minecraft 1.6.4's GuiIngameMenu (SRG names): the pause menu and its update counter.
package net.minecraft.client.gui;

public class GuiIngameMenu extends GuiScreen {
	private int field_74050_a;
	private int field_74049_b;

	public void func_73876_c() {
		++this.field_74049_b;
	}

	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		this.func_73873_v_();
		this.func_73732_a(this.field_73886_k, "Game menu", this.field_73880_f / 2, 40, 0xFFFFFF);
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
