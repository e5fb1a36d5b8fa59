// Stand-in for Minecraft 1.6.4's Packet9Respawn (SRG names): the dimension respawned into.
package net.minecraft.network.packet;

public class Packet9Respawn extends Packet {
	public int field_73373_a;

	public Packet9Respawn(int dimension) {
		this.field_73373_a = dimension;
	}
}
