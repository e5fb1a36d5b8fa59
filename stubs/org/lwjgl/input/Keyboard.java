// Stand-in for LWJGL 2's Keyboard: the key codes that Bug Fix names.
package org.lwjgl.input;

public class Keyboard {
	public static final int KEY_ESCAPE = 1;
	public static final int KEY_M = 50;

	private Keyboard() {
	}
}
