// Stand-in for LWJGL 2's LWJGLException, thrown by the Display stand-in when it refuses a pixel format.
package org.lwjgl;

public class LWJGLException extends Exception {
	public LWJGLException(String message) {
		super(message);
	}
}
