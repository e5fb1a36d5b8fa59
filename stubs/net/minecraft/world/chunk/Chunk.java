// Stand-in for Minecraft 1.6.4's Chunk (SRG names): a loaded 16x16 column of its world,
// its relight-check queue and its modified flag.
package net.minecraft.world.chunk;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class Chunk {
	public final World field_76637_e;
	public final int field_76635_g;
	public final int field_76647_h;
	public boolean field_76643_l;
	private int field_76649_t = 4096;

	public Chunk(World world, int x, int z) {
		this.field_76637_e = world;
		this.field_76635_g = x;
		this.field_76647_h = z;
		world.chunks.put(Arrays.asList(x, z), this);
	}

	/** One above the highest block that lets no light through, or 0. */
	public int func_76611_b(int localX, int localZ) {
		for (int y = 255; y >= 0; y--) {
			if (Block.field_71971_o[this.field_76637_e.func_72798_a((this.field_76635_g << 4) + localX, y, (this.field_76647_h << 4) + localZ)] > 0) {
				return y + 1;
			}
		}
		return 0;
	}

	/** Rechecks the light of the next 8 queued blocks (16 sections of 16x16 columns). */
	public void func_76594_o() {
		for (int i = 0; i < 8 && this.field_76649_t < 4096; i++, this.field_76649_t++) {
			int index = this.field_76649_t;
			this.field_76637_e.func_72969_x((this.field_76635_g << 4) + (index & 15), (index >> 8) << 4, (this.field_76647_h << 4) + (index >> 4 & 15));
		}
	}

	public void func_76613_n() {
		this.field_76649_t = 0;
	}

	public void func_76630_e() {
		this.field_76643_l = true;
	}
}
