// Stand-in for Minecraft 1.6.4's EntityRenderer (SRG names): renderWorld draws the terrain
// pass (0), then the translucent pass (1).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class EntityRenderer {
	private final Minecraft field_78531_r;

	public EntityRenderer(Minecraft minecraft) {
		this.field_78531_r = minecraft;
	}

	public void func_78471_a(float partialTicks, long finishTime) {
		RenderGlobal renderGlobal = this.field_78531_r.field_71438_f;
		renderGlobal.func_72719_a(this.field_78531_r.field_71439_g, 0, partialTicks);
		renderGlobal.func_72719_a(this.field_78531_r.field_71439_g, 1, partialTicks);
	}
}
