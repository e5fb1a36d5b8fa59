// Stand-in for Minecraft 1.6.4's ComponentVillageWell (SRG names): a cobblestone well with a gravel rim.
package net.minecraft.world.gen.structure;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.world.World;

/**
 * Places only two blocks at the box corner, unlike Minecraft's full well.
 */
public class ComponentVillageWell extends ComponentVillage {
	public ComponentVillageWell(ComponentVillageStartPiece start, int type, Random random, int x, int z) {
		super(start, type);
	}

	public boolean func_74875_a(World world, Random random, StructureBoundingBox box) {
		world.func_72832_d(box.field_78897_a, box.field_78895_b, box.field_78896_c, this.func_74890_d(Block.field_71978_w.field_71990_ca, 0),
				this.func_74892_e(Block.field_71978_w.field_71990_ca, 0), 2);
		world.func_72832_d(box.field_78897_a + 1, box.field_78895_b, box.field_78896_c, this.func_74890_d(Block.field_71940_F.field_71990_ca, 0), 0, 2);
		return true;
	}
}
