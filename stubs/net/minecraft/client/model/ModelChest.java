// Stand-in for Minecraft 1.6.4's ModelChest (SRG names): counts how often it is drawn.
package net.minecraft.client.model;

public class ModelChest {
	public int renderCount;

	public void func_78231_a() {
		this.renderCount++;
	}
}
