// Stand-in for Minecraft 1.6.4's ModelSign (SRG names).
package net.minecraft.client.model;

public class ModelSign extends ModelBase {
	public void func_78164_a() {
		this.recordRender();
	}
}
