// Stand-in for Minecraft 1.6.4's StructureBoundingBox (SRG names): a structure's lower corner.
package net.minecraft.world.gen.structure;

public class StructureBoundingBox {
	public int field_78897_a;
	public int field_78895_b;
	public int field_78896_c;

	public StructureBoundingBox(int minX, int minY, int minZ) {
		this.field_78897_a = minX;
		this.field_78895_b = minY;
		this.field_78896_c = minZ;
	}
}
