// Stand-in for Minecraft 1.6.4's WorldProvider (SRG names): the dimension id and its
// light level to brightness table (darker levels fall off faster than linearly).
package net.minecraft.world;

public class WorldProvider {
	public int field_76574_g;
	public float[] field_76573_f = new float[16];

	public WorldProvider(int dimension) {
		this.field_76574_g = dimension;
		for (int level = 0; level <= 15; level++) {
			float fraction = level / 15.0F;
			this.field_76573_f[level] = fraction / (4.0F - 3.0F * fraction);
		}
	}
}
