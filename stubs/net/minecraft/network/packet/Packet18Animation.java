// Stand-in for Minecraft 1.6.4's Packet18Animation (SRG names): an entity and its animation (3 = wake up).
package net.minecraft.network.packet;

import net.minecraft.entity.Entity;

public class Packet18Animation extends Packet {
	public int field_73470_a;
	public int field_73469_b;

	public Packet18Animation(Entity entity, int animation) {
		this.field_73470_a = entity.field_70157_k;
		this.field_73469_b = animation;
	}
}
