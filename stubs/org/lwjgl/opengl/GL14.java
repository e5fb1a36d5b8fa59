// Stand-in for LWJGL 2's GL14: the OpenGL 1.4 constant that Bug Fix names.
package org.lwjgl.opengl;

public final class GL14 {
	public static final int GL_TEXTURE_LOD_BIAS = 34049;

	private GL14() {
	}
}
