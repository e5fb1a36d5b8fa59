// Stand-in for Minecraft 1.6.4's Packet13PlayerLookMove (SRG names): a player's position and look,
// which closes the client's terrain screen.
package net.minecraft.network.packet;

public class Packet13PlayerLookMove extends Packet10Flying {
	public double field_73545_a;
	public double field_73543_b;
	public double field_73546_c;

	public Packet13PlayerLookMove(double x, double y, double z, float yaw, float pitch) {
		this.field_73545_a = x;
		this.field_73543_b = y;
		this.field_73546_c = z;
	}
}
