// Stand-in for Forge 1.6.4's ForgeHooksClient.createDisplay: a depth-24 display with
// 8 stencil bits, or none where the display refuses them.
package net.minecraftforge.client;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.PixelFormat;

public class ForgeHooksClient {
	static int stencilBits = 0;

	public static void createDisplay() throws LWJGLException {
		PixelFormat format = new PixelFormat().withDepthBits(24);
		try {
			Display.create(format.withStencilBits(8));
			stencilBits = 8;
		} catch (LWJGLException e) {
			Display.create(format);
			stencilBits = 0;
		}
	}
}
