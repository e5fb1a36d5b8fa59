// Stand-in for Minecraft 1.6.4's MovingObjectPosition (SRG names): the block a ray hit.
package net.minecraft.util;

public class MovingObjectPosition {
	public int field_72311_b;
	public int field_72312_c;
	public int field_72309_d;

	public MovingObjectPosition(int x, int y, int z) {
		this.field_72311_b = x;
		this.field_72312_c = y;
		this.field_72309_d = z;
	}
}
