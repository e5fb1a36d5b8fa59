// Stand-in for Minecraft 1.6.4's RenderBlocks (SRG names): keeps the blocks it draws with an
// override texture (the block-shaped crack overlay) instead of drawing them.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;

public class RenderBlocks {
	public IBlockAccess field_78669_a;
	public final List<Block> texturedBlocks = new ArrayList<Block>();

	public RenderBlocks(IBlockAccess blockAccess) {
		this.field_78669_a = blockAccess;
	}

	/** Lights a standard block by its top face's neighbour, as the last face drawn leaves it. */
	public boolean func_78570_q(Block block, int x, int y, int z) {
		Tessellator.field_78398_a.func_78380_c(block.func_71874_e(this.field_78669_a, x, y + 1, z));
		return true;
	}

	/** The piston head, then its rod, shaded from the block's brightness. */
	public boolean func_78608_c(Block block, int x, int y, int z, boolean fullArm) {
		float shade = block.func_71870_f(this.field_78669_a, x, y, z);
		this.func_78570_q(block, x, y, z);
		Tessellator.field_78398_a.func_78386_a(shade * 0.8F, shade * 0.8F, shade * 0.8F);
		return true;
	}

	public void func_78604_a(Block block, int x, int y, int z, Icon icon) {
		this.texturedBlocks.add(block);
	}
}
