// Stand-in for Minecraft 1.6.4's TextureUtil (SRG names): texture ids, allocation of level 0
// and uploads of level 0 with the nearest filter.
package net.minecraft.client.renderer.texture;

import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class TextureUtil {
	private static int nextTextureId = 1;

	/**
	 * Ids here come from a counter starting at 1, not from glGenTextures as in Minecraft.
	 */
	public static synchronized int func_110996_a() {
		return nextTextureId++;
	}

	public static void func_110991_a(int textureId, int width, int height) {
		GL11.glDeleteTextures(textureId);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, (IntBuffer) null);
	}

	public static void func_110998_a(int[] data, int width, int height, int x, int y, boolean blur, boolean clamp) {
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, blur ? GL11.GL_LINEAR : GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, blur ? GL11.GL_LINEAR : GL11.GL_NEAREST);
		GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x, y, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, IntBuffer.wrap(data));
	}
}
