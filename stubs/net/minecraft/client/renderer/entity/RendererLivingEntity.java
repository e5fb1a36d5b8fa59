// Stand-in for Minecraft 1.6.4's RendererLivingEntity (SRG names): the main model, then each
// render pass the subclass asks for (such as spider eyes); while hurt or dying, the main model
// and the inherited passes again in red.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.EntityLivingBase;

import org.lwjgl.opengl.GL11;

public class RendererLivingEntity {
	protected ModelBase field_77045_g = new ModelBase();
	protected ModelBase field_77046_h = new ModelBase();

	public ModelBase passModel() {
		return this.field_77046_h;
	}

	public void func_130000_a(EntityLivingBase entity, double x, double y, double z, float yaw, float partialTicks) {
		this.func_77036_a(entity);
		for (int pass = 0; pass < 4; pass++) {
			if (this.func_77032_a(entity, pass, partialTicks) > 0) {
				this.field_77046_h.func_78088_a(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
			}
		}
		if (entity.field_70737_aN > 0 || entity.field_70725_aQ > 0) {
			GL11.glColor4f(1.0F, 0.0F, 0.0F, 0.4F);
			this.func_77036_a(entity);
			for (int pass = 0; pass < 4; pass++) {
				if (this.func_77035_b(entity, pass, partialTicks) >= 0) {
					this.field_77046_h.func_78088_a(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
				}
			}
		}
	}

	protected void func_77036_a(EntityLivingBase entity) {
		this.field_77045_g.func_78088_a(entity, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
	}

	protected int func_77032_a(EntityLivingBase entity, int pass, float partialTicks) {
		return -1;
	}

	protected int func_77035_b(EntityLivingBase entity, int pass, float partialTicks) {
		return this.func_77032_a(entity, pass, partialTicks);
	}
}
