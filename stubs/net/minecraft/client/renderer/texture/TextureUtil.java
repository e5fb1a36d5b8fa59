// Stand-in for Minecraft 1.6.4's TextureUtil (SRG names): texture ids, allocation of level 0
// and uploads of level 0 with the nearest filter.
package net.minecraft.client.renderer.texture;

import java.nio.IntBuffer;

import org.lwjgl.opengl.GL11;

public class TextureUtil {
	private static int nextTextureId = 1;

	public static synchronized int func_110996_a() {
		return nextTextureId++;
	}

	public static void func_110991_a(int textureId, int width, int height) {
		GL11.glDeleteTextures(textureId);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, 6408, width, height, 0, 32993, 33639, (IntBuffer) null);
	}

	public static void func_110998_a(int[] data, int width, int height, int x, int y, boolean blur, boolean clamp) {
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, 10241, blur ? 9729 : 9728);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, 10240, blur ? 9729 : 9728);
		GL11.glTexSubImage2D(GL11.GL_TEXTURE_2D, 0, x, y, width, height, 32993, 33639, IntBuffer.wrap(data));
	}
}
