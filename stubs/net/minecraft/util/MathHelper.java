// Stand-in for Minecraft 1.6.4's MathHelper (SRG names).
package net.minecraft.util;

public class MathHelper {
	/**
	 * Exact here; the game reads sine and cosine from a 65536-entry table, so its results differ
	 * slightly.
	 */
	public static float func_76126_a(float value) {
		return (float) Math.sin(value);
	}

	public static float func_76134_b(float value) {
		return (float) Math.cos(value);
	}

	public static int func_76141_d(float value) {
		return (int) Math.floor(value);
	}

	public static int func_76128_c(double value) {
		return (int) Math.floor(value);
	}
}
