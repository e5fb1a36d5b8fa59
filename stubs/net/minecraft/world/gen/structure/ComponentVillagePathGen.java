// Stand-in for Minecraft 1.6.4's ComponentVillagePathGen (SRG names): a road of gravel on the
// ground, along x from the box's corner.
package net.minecraft.world.gen.structure;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class ComponentVillagePathGen extends ComponentVillage {
	private final int length;

	public ComponentVillagePathGen(ComponentVillageStartPiece start, int type, int length) {
		super(start, type);
		this.length = length;
	}

	public boolean func_74875_a(World world, Random random, StructureBoundingBox box) {
		int gravel = this.func_74890_d(Block.field_71940_F.field_71990_ca, 0);
		for (int x = box.field_78897_a; x < box.field_78897_a + this.length; x++) {
			for (int z = box.field_78896_c; z < box.field_78896_c + 3; z++) {
				int y = world.func_72825_h(x, z) - 1;
				world.func_72832_d(x, y, z, gravel, 0, 2);
			}
		}
		return true;
	}
}
