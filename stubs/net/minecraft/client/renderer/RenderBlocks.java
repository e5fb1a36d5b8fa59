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

	public void func_78604_a(Block block, int x, int y, int z, Icon icon) {
		this.texturedBlocks.add(block);
	}
}
