// Stand-in for Minecraft 1.6.4's ColorizerFoliage (SRG names): the fixed pine and birch foliage colours.
package net.minecraft.world;

public class ColorizerFoliage {
	public static int func_77466_a() {
		return 0x619961;
	}

	public static int func_77469_b() {
		return 0x80A755;
	}
}
