// Stand-in for Minecraft 1.6.4's BlockChest.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockChest extends Block {
	public BlockChest(int id) {
		super(id, Material.field_76264_q);
		this.func_71868_h(0);
	}
}
