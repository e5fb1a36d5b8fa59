// Stand-in for LWJGL 2's PixelFormat: an immutable request for depth, stencil and multisample buffers.
package org.lwjgl.opengl;

/**
 * Unlike LWJGL, the with methods accept negative counts instead of throwing
 * IllegalArgumentException.
 */
public final class PixelFormat {
	private final int depth;
	private final int stencil;
	private final int samples;

	public PixelFormat() {
		this(8, 0, 0);
	}

	private PixelFormat(int depth, int stencil, int samples) {
		this.depth = depth;
		this.stencil = stencil;
		this.samples = samples;
	}

	public PixelFormat withDepthBits(int bits) {
		return new PixelFormat(bits, stencil, samples);
	}

	public PixelFormat withStencilBits(int bits) {
		return new PixelFormat(depth, bits, samples);
	}

	public PixelFormat withSamples(int count) {
		return new PixelFormat(depth, stencil, count);
	}

	public int getStencilBits() {
		return stencil;
	}

	public int getSamples() {
		return samples;
	}
}
