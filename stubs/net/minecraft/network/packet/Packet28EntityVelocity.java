// Stand-in for Minecraft 1.6.4's Packet28EntityVelocity (SRG names): an entity's motion in 1/8000 blocks a tick.
package net.minecraft.network.packet;

import net.minecraft.entity.Entity;

public class Packet28EntityVelocity extends Packet {
	public int field_73390_b;
	public int field_73391_c;
	public int field_73388_d;

	public Packet28EntityVelocity(Entity entity) {
		this.field_73390_b = (int) (entity.field_70159_w * 8000.0D);
		this.field_73391_c = (int) (entity.field_70181_x * 8000.0D);
		this.field_73388_d = (int) (entity.field_70179_y * 8000.0D);
	}
}
