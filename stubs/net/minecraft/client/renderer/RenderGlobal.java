// Stand-in for Minecraft 1.6.4's RenderGlobal (SRG names): counts how often its chunk renderers are rebuilt.
package net.minecraft.client.renderer;

public class RenderGlobal {
	public int rendererLoads;

	public void func_72712_a() {
		this.rendererLoads++;
	}
}
