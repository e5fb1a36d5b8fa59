// Stand-in for Minecraft 1.6.4's Item (SRG names): its id.
package net.minecraft.item;

public class Item {
	public final int field_77779_bT;

	public Item(int id) {
		this.field_77779_bT = 256 + id;
	}
}
