// Stand-in for LWJGL 2's GL11 (the renderer): draws nothing, but keeps the GL state that
// Bug Fix sets (capabilities, bound texture with its parameters and mip level images,
// alpha function, depth mask, colour, blend, matrix stacks, context format) so that it can be read back.
package org.lwjgl.opengl;

import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * All GL state lives in static fields shared by every caller and outlives a new Display, whose
 * context resets only samples and stencil bits; misuse that a driver would record as a GL error
 * either throws or passes silently here.
 */
public final class GL11 {
	public static final int GL_GREATER = 516;
	public static final int GL_ALPHA_TEST = 3008;
	public static final int GL_BLEND = 3042;
	public static final int GL_LIGHTING = 2896;
	public static final int GL_DEPTH_WRITEMASK = 2930;
	public static final int GL_ALPHA_TEST_FUNC = 3009;
	public static final int GL_ALPHA_TEST_REF = 3010;
	public static final int GL_STENCIL_BITS = 3415;
	public static final int GL_TEXTURE_2D = 3553;
	public static final int GL_TEXTURE_WIDTH = 4096;
	public static final int GL_TEXTURE_HEIGHT = 4097;
	public static final int GL_DST_COLOR = 774;
	public static final int GL_SRC_COLOR = 768;
	public static final int GL_MODELVIEW = 5888;
	public static final int GL_TEXTURE = 5890;
	public static final int GL_MATRIX_MODE = 2976;
	public static final int GL_MODELVIEW_MATRIX = 2982;
	public static final int GL_TEXTURE_MATRIX = 2984;
	public static final int GL_POLYGON_OFFSET_FILL = 32823;
	public static final int GL_CLIP_PLANE0 = 12288;
	public static final int GL_TEXTURE_BINDING_2D = 32873;
	public static final int GL_SAMPLES = 32937;
	public static final int GL_RGBA = 6408;
	public static final int GL_NEAREST = 9728;
	public static final int GL_LINEAR = 9729;
	public static final int GL_NEAREST_MIPMAP_LINEAR = 9986;
	public static final int GL_LINEAR_MIPMAP_LINEAR = 9987;
	public static final int GL_TEXTURE_MAG_FILTER = 10240;
	public static final int GL_TEXTURE_MIN_FILTER = 10241;
	public static final int GL_TEXTURE_WRAP_S = 10242;
	public static final int GL_TEXTURE_WRAP_T = 10243;
	public static final int GL_CLAMP = 10496;
	public static final int GL_REPEAT = 10497;

	private static final Set<Integer> enabled = new HashSet<Integer>();
	private static final Map<Integer, Integer> integers = new HashMap<Integer, Integer>();
	private static final Map<Integer, Map<Integer, Float>> textureParameters = new HashMap<Integer, Map<Integer, Float>>();
	private static final Map<Integer, Map<Integer, int[][]>> textureLevels = new HashMap<Integer, Map<Integer, int[][]>>();
	private static final Map<Integer, Deque<float[]>> matrices = new HashMap<Integer, Deque<float[]>>();
	private static final float[] color = {1.0F, 1.0F, 1.0F, 1.0F};
	private static float alphaRef;
	private static boolean depthMask = true;

	static {
		integers.put(GL_MATRIX_MODE, GL_MODELVIEW);
		integers.put(GL_TEXTURE_BINDING_2D, 0);
		integers.put(GL_ALPHA_TEST_FUNC, 519);
	}

	static void createContext(PixelFormat format) {
		integers.put(GL_SAMPLES, format.getSamples());
		integers.put(GL_STENCIL_BITS, format.getStencilBits());
	}

	public static void glEnable(int cap) {
		enabled.add(cap);
	}

	public static void glDisable(int cap) {
		enabled.remove(cap);
	}

	public static boolean glIsEnabled(int cap) {
		return enabled.contains(cap);
	}

	public static int glGetInteger(int pname) {
		Integer value = integers.get(pname);
		return value == null ? 0 : value;
	}

	public static float glGetFloat(int pname) {
		return pname == GL_ALPHA_TEST_REF ? alphaRef : glGetInteger(pname);
	}

	public static void glGetFloat(int pname, FloatBuffer params) {
		params.put(matrix(pname == GL_TEXTURE_MATRIX ? GL_TEXTURE : GL_MODELVIEW).peek()).flip();
	}

	public static boolean glGetBoolean(int pname) {
		return pname == GL_DEPTH_WRITEMASK ? depthMask : glIsEnabled(pname);
	}

	public static void glColor4f(float red, float green, float blue, float alpha) {
		color[0] = red;
		color[1] = green;
		color[2] = blue;
		color[3] = alpha;
	}

	public static void glAlphaFunc(int func, float ref) {
		integers.put(GL_ALPHA_TEST_FUNC, func);
		alphaRef = ref;
	}

	public static void glDepthMask(boolean flag) {
		depthMask = flag;
	}

	public static void glBlendFunc(int sfactor, int dfactor) {
		integers.put(3041, sfactor);
		integers.put(3040, dfactor);
	}

	/**
	 * Keeps only the factor, cut to an int, and drops units, unlike GL, which stores both as
	 * floats.
	 */
	public static void glPolygonOffset(float factor, float units) {
		integers.put(32824, (int) factor);
	}

	/**
	 * Keeps only the sign of the first plus third coefficient, not the whole plane equation that
	 * GL stores.
	 */
	public static void glClipPlane(int plane, DoubleBuffer equation) {
		integers.put(plane, (int) Math.signum(equation.get(0) + equation.get(2)));
	}

	public static void glMatrixMode(int mode) {
		integers.put(GL_MATRIX_MODE, mode);
	}

	private static Deque<float[]> matrix(int mode) {
		Deque<float[]> stack = matrices.get(mode);
		if (stack == null) {
			stack = new ArrayDeque<float[]>();
			stack.push(new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
			matrices.put(mode, stack);
		}
		return stack;
	}

	private static float[] current() {
		return matrix(glGetInteger(GL_MATRIX_MODE)).peek();
	}

	public static void glPushMatrix() {
		Deque<float[]> stack = matrix(glGetInteger(GL_MATRIX_MODE));
		stack.push(stack.peek().clone());
	}

	/**
	 * Popping the last matrix throws, where GL records GL_STACK_UNDERFLOW and leaves the stack as
	 * it was.
	 */
	public static void glPopMatrix() {
		Deque<float[]> stack = matrix(glGetInteger(GL_MATRIX_MODE));
		if (stack.size() == 1) {
			throw new IllegalStateException("GL_STACK_UNDERFLOW");
		}
		stack.pop();
	}

	public static void glScalef(float x, float y, float z) {
		float[] m = current();
		for (int i = 0; i < 4; i++) {
			m[i] *= x;
			m[4 + i] *= y;
			m[8 + i] *= z;
		}
	}

	public static void glTranslatef(float x, float y, float z) {
		float[] m = current();
		for (int i = 0; i < 4; i++) {
			m[12 + i] += m[i] * x + m[4 + i] * y + m[8 + i] * z;
		}
	}

	public static void glBindTexture(int target, int texture) {
		integers.put(GL_TEXTURE_BINDING_2D, texture);
	}

	public static void glDeleteTextures(int texture) {
		textureParameters.remove(texture);
		textureLevels.remove(texture);
	}

	private static int bound() {
		return glGetInteger(GL_TEXTURE_BINDING_2D);
	}

	public static void glTexParameteri(int target, int pname, int param) {
		glTexParameterf(target, pname, param);
	}

	public static void glTexParameterf(int target, int pname, float param) {
		Map<Integer, Float> parameters = textureParameters.get(bound());
		if (parameters == null) {
			parameters = new HashMap<Integer, Float>();
			textureParameters.put(bound(), parameters);
		}
		parameters.put(pname, param);
	}

	private static Map<Integer, int[][]> levels() {
		Map<Integer, int[][]> levels = textureLevels.get(bound());
		if (levels == null) {
			levels = new HashMap<Integer, int[][]>();
			textureLevels.put(bound(), levels);
		}
		return levels;
	}

	public static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border,
			int format, int type, IntBuffer pixels) {
		int[][] image = {new int[] {width, height}, new int[width * height]};
		if (pixels != null) {
			pixels.get(image[1]);
		}
		levels().put(level, image);
	}

	/**
	 * Pixels outside the level are dropped one by one and the rest are written, where GL rejects
	 * the whole call with GL_INVALID_VALUE.
	 */
	public static void glTexSubImage2D(int target, int level, int xoffset, int yoffset, int width, int height,
			int format, int type, IntBuffer pixels) {
		int[][] image = levels().get(level);
		if (image == null) {
			throw new IllegalStateException("GL_INVALID_OPERATION: level " + level + " of texture " + bound() + " not allocated");
		}
		int imageWidth = image[0][0];
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				int pixel = pixels.get(pixels.position() + row * width + column);
				int x = xoffset + column;
				int y = yoffset + row;
				if (x >= 0 && y >= 0 && x < imageWidth && y < image[0][1]) {
					image[1][x + y * imageWidth] = pixel;
				}
			}
		}
	}

	/**
	 * Any pname other than GL_TEXTURE_WIDTH gives the height, unlike GL.
	 */
	public static int glGetTexLevelParameteri(int target, int level, int pname) {
		int[][] image = levels().get(level);
		return image == null ? 0 : image[0][pname == GL_TEXTURE_WIDTH ? 0 : 1];
	}

	/**
	 * Not part of LWJGL's GL11; hands back the stored array itself, so writing to it changes the
	 * level.
	 */
	public static int[] getTexImage(int level) {
		int[][] image = levels().get(level);
		return image == null ? null : image[1];
	}
}
