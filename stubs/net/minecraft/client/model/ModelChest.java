// Stand-in for Minecraft 1.6.4's ModelChest (SRG names).
package net.minecraft.client.model;

public class ModelChest extends ModelBase {
	public void func_78231_a() {
		this.recordRender();
	}
}
