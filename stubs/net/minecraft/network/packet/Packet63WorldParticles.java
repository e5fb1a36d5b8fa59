// Stand-in for Minecraft 1.6.4's Packet63WorldParticles (SRG names): its private fields,
// which Bug Fix sets by reflection.
package net.minecraft.network.packet;

public class Packet63WorldParticles extends Packet {
	private String field_98209_a;
	private float field_98207_b;
	private float field_98208_c;
	private float field_98205_d;
	private float field_98206_e;
	private float field_98203_f;
	private float field_98204_g;
	private float field_98210_h;
	private int field_98211_i;

}
