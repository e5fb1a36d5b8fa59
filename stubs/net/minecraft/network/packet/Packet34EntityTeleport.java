// Stand-in for Minecraft 1.6.4's Packet34EntityTeleport (SRG names): an entity's new position in 1/32 blocks.
package net.minecraft.network.packet;

import net.minecraft.entity.Entity;

public class Packet34EntityTeleport extends Packet {
	public int field_73315_a;
	public int field_73315_b;
	public int field_73316_c;
	public int field_73313_d;

	public Packet34EntityTeleport(Entity entity) {
		this.field_73315_a = entity.field_70157_k;
		this.field_73315_b = (int) Math.floor(entity.field_70165_t * 32.0D);
		this.field_73316_c = (int) Math.floor(entity.field_70163_u * 32.0D);
		this.field_73313_d = (int) Math.floor(entity.field_70161_v * 32.0D);
	}
}
