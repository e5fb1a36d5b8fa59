// Stand-in for Minecraft 1.6.4's BlockRedstoneTorch (SRG names): a torch toggled 8 times within
// 60 ticks burns out with a fizz.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class BlockRedstoneTorch extends Block {
	private final List<Long> toggles = new ArrayList<Long>();

	public BlockRedstoneTorch(int id) {
		super(id, Material.field_76245_d);
	}

	public void func_71847_b(World world, int x, int y, int z, Random random) {
		long now = world.func_82737_E();
		this.toggles.add(now);
		while (this.toggles.get(0) < now - 60L) {
			this.toggles.remove(0);
		}
		if (this.toggles.size() >= 8) {
			world.func_72908_a(x + 0.5D, y + 0.5D, z + 0.5D, "random.fizz", 0.5F, 2.6F);
		}
	}
}
