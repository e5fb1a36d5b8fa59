// Stand-in for Minecraft 1.6.4's TileEntityChest (SRG names): a chest and the neighbouring
// halves of a double chest on its negative x and z sides.
package net.minecraft.tileentity;

public class TileEntityChest extends TileEntity {
	public TileEntityChest field_70423_b;
	public TileEntityChest field_70421_d;

	public void func_70418_i() {
		this.field_70421_d = this.neighbour(-1, 0);
		this.field_70423_b = this.neighbour(0, -1);
	}

	private TileEntityChest neighbour(int offsetX, int offsetZ) {
		int x = this.field_70329_l + offsetX;
		int z = this.field_70327_n + offsetZ;
		boolean sameBlock = this.field_70331_k.func_72798_a(x, this.field_70330_m, z)
				== this.field_70331_k.func_72798_a(this.field_70329_l, this.field_70330_m, this.field_70327_n);
		Object neighbour = this.field_70331_k.func_72796_p(x, this.field_70330_m, z);
		return sameBlock && neighbour instanceof TileEntityChest ? (TileEntityChest) neighbour : null;
	}
}
