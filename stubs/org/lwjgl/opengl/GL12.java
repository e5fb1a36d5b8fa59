// Stand-in for LWJGL 2's GL12: the OpenGL 1.2 constants that Bug Fix names.
package org.lwjgl.opengl;

public final class GL12 {
	public static final int GL_BGRA = 32993;
	public static final int GL_TEXTURE_MIN_LOD = 33082;
	public static final int GL_TEXTURE_MAX_LOD = 33083;
	public static final int GL_TEXTURE_MAX_LEVEL = 33085;
	public static final int GL_UNSIGNED_INT_8_8_8_8_REV = 33639;

	private GL12() {
	}
}
