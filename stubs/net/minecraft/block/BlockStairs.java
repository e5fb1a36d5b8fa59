// Stand-in for Minecraft 1.6.4's BlockStairs (SRG names): a ray trace tests the eight
// octants of the block one by one, through the bounds setBlockBoundsBasedOnState gives.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockStairs extends Block {
	private boolean field_72156_cr;
	private int field_72160_cs;

	public BlockStairs(int id) {
		super(id, Material.field_76246_e);
		this.func_71868_h(0);
	}

	public void func_71902_a(IBlockAccess world, int x, int y, int z) {
		if (this.field_72156_cr) {
			float minX = 0.5F * (this.field_72160_cs % 2);
			float minY = 0.5F * (this.field_72160_cs / 2 % 2);
			float minZ = 0.5F * (this.field_72160_cs / 4 % 2);
			this.func_71905_a(minX, minY, minZ, minX + 0.5F, minY + 0.5F, minZ + 0.5F);
		} else {
			this.func_71905_a(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		}
	}

	/** The first octant that holds the end of the ray. */
	public MovingObjectPosition func_71878_a(World world, int x, int y, int z, Vec3 start, Vec3 end) {
		MovingObjectPosition hit = null;
		this.field_72156_cr = true;
		for (int octant = 0; octant < 8; octant++) {
			this.field_72160_cs = octant;
			this.func_71902_a(world, x, y, z);
			double localX = end.field_72450_a - x;
			double localY = end.field_72448_b - y;
			double localZ = end.field_72449_c - z;
			if (hit == null && localX >= this.field_72026_ch && localX <= this.field_72021_ck && localY >= this.field_72023_ci
					&& localY <= this.field_72022_cl && localZ >= this.field_72024_cj && localZ <= this.field_72019_cm) {
				hit = new MovingObjectPosition(x, y, z);
			}
		}
		return hit;
	}
}
