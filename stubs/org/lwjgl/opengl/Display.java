// Stand-in for LWJGL 2's Display (the window and its GL context; no window is opened).
// The stand-in device supports up to maxSamples multisamples and maxStencilBits stencil bits,
// refuses any larger request as a real driver does, and hands the created format to GL11.
package org.lwjgl.opengl;

import org.lwjgl.LWJGLException;

public final class Display {
	public static int maxSamples = 4;
	public static int maxStencilBits = 8;

	public static void create(PixelFormat format) throws LWJGLException {
		if (format.getSamples() > maxSamples || format.getStencilBits() > maxStencilBits) {
			throw new LWJGLException("Could not create a context with " + format.getSamples()
					+ " samples and " + format.getStencilBits() + " stencil bits");
		}
		GL11.createContext(format);
	}

	public static void create() throws LWJGLException {
		create(new PixelFormat());
	}
}
