// Stand-in for Minecraft 1.6.4's RenderSpider (SRG names): the glowing eyes are its render pass 0.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.EntityLivingBase;

import org.lwjgl.opengl.GL11;

public class RenderSpider extends RendererLivingEntity {
	protected int func_77032_a(EntityLivingBase entity, int pass, float partialTicks) {
		if (pass != 0) {
			return -1;
		}
		GL11.glDepthMask(!entity.func_82150_aj());
		return 1;
	}
}
