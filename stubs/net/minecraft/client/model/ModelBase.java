// Stand-in for Minecraft 1.6.4's ModelBase (SRG names): draws nothing, keeps the GL state of
// each render (depth mask, model-view x scale, bound texture, texture x scale).
package net.minecraft.client.model;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ModelBase {
	public final List<Object[]> renders = new ArrayList<Object[]>();

	protected void recordRender() {
		FloatBuffer modelView = BufferUtils.createFloatBuffer(16);
		GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, modelView);
		FloatBuffer texture = BufferUtils.createFloatBuffer(16);
		GL11.glGetFloat(GL11.GL_TEXTURE_MATRIX, texture);
		this.renders.add(new Object[] {GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK), modelView.get(0),
			GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D), texture.get(0)});
	}

	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float age, float yaw, float pitch, float scale) {
		this.recordRender();
	}
}
