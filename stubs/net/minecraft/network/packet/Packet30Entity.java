// Stand-in for Minecraft 1.6.4's Packet30Entity (SRG names): an entity's relative move in 1/32 blocks.
package net.minecraft.network.packet;

public class Packet30Entity extends Packet {
	public int field_73554_a;
	public byte field_73552_b;
	public byte field_73553_c;
	public byte field_73550_d;

	public Packet30Entity(int entityId, int x, int y, int z) {
		this.field_73554_a = entityId;
		this.field_73552_b = (byte) x;
		this.field_73553_c = (byte) y;
		this.field_73550_d = (byte) z;
	}
}
