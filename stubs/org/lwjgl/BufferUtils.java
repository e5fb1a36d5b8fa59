// Stand-in for LWJGL 2's BufferUtils: direct buffers in native order.
package org.lwjgl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;

public final class BufferUtils {
	public static DoubleBuffer createDoubleBuffer(int size) {
		return ByteBuffer.allocateDirect(size * 8).order(ByteOrder.nativeOrder()).asDoubleBuffer();
	}

	public static FloatBuffer createFloatBuffer(int size) {
		return ByteBuffer.allocateDirect(size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}
}
