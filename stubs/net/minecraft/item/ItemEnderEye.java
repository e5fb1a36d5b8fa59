// Stand-in for Minecraft 1.6.4's ItemEnderEye (SRG names): fills an empty End portal frame (block 120).
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class ItemEnderEye extends Item {
	public ItemEnderEye(int id) {
		super(id);
	}

	public boolean func_77648_a(ItemStack stack, EntityPlayer player, World world, int x, int y, int z, int side,
			float hitX, float hitY, float hitZ) {
		int metadata = world.func_72805_g(x, y, z);
		if (world.func_72798_a(x, y, z) != 120 || (metadata & 4) != 0) {
			return false;
		}
		if (world.field_72995_K) {
			return true;
		}
		world.func_72832_d(x, y, z, 120, metadata + 4, 2);
		world.func_96440_m(x, y, z, 120);
		return true;
	}
}
