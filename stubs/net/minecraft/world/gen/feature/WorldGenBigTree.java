// Stand-in for Minecraft 1.6.4's WorldGenBigTree (SRG names): a trunk of the rolled height;
// one instance serves every big tree of a biome.
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.world.World;

public class WorldGenBigTree {
	private final Random field_76515_b = new Random();
	private int field_76504_e;
	private int field_76505_f = 12;

	public boolean func_76484_a(World world, Random random, int x, int y, int z) {
		this.field_76515_b.setSeed(random.nextLong());
		if (this.field_76504_e == 0) {
			this.field_76504_e = 5 + this.field_76515_b.nextInt(this.field_76505_f);
		}
		for (int height = 0; height < this.field_76504_e; height++) {
			world.func_72832_d(x, y + height, z, 17, 0, 2);
		}
		return true;
	}
}
