// Stand-in for Minecraft 1.6.4's ComponentVillage (SRG names): a village piece; in a desert
// village (a flag taken from the start piece) cobblestone, gravel and wood become sandstone.
package net.minecraft.world.gen.structure;

import net.minecraft.block.Block;

public class ComponentVillage {
	private boolean field_143014_b;

	protected ComponentVillage(ComponentVillageStartPiece start, int type) {
		if (start != null) {
			this.field_143014_b = start.field_74927_b;
		}
	}

	protected int func_74890_d(int blockId, int metadata) {
		if (this.field_143014_b && (blockId == 4 || blockId == 13 || blockId == 17)) {
			return Block.field_71957_Q.field_71990_ca;
		}
		return blockId;
	}

	protected int func_74892_e(int blockId, int metadata) {
		return this.field_143014_b && blockId == 4 ? 0 : metadata;
	}
}
