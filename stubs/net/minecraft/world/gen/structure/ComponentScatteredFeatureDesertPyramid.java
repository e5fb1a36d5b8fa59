// Stand-in for Minecraft 1.6.4's ComponentScatteredFeatureDesertPyramid (SRG names): an orange
// and a blue wool block of the pyramid's pattern.
package net.minecraft.world.gen.structure;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

public class ComponentScatteredFeatureDesertPyramid {
	public boolean func_74875_a(World world, Random random, StructureBoundingBox box) {
		byte orange = 1;
		byte blue = 11;
		world.func_72832_d(box.field_78897_a, box.field_78895_b, box.field_78896_c, Block.field_72101_ab.field_71990_ca, orange, 2);
		world.func_72832_d(box.field_78897_a + 1, box.field_78895_b, box.field_78896_c, Block.field_72101_ab.field_71990_ca, blue, 2);
		return true;
	}
}
