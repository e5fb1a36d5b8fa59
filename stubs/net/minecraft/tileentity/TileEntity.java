// Stand-in for Minecraft 1.6.4's TileEntity (SRG names): its world and position.
package net.minecraft.tileentity;

import net.minecraft.world.World;

public class TileEntity {
	public World field_70331_k;
	public int field_70329_l;
	public int field_70330_m;
	public int field_70327_n;
}
