// Stand-in for Minecraft 1.6.4's EntityTrackerEntry (SRG names): the position its clients got
// (1/32 blocks) and the velocity updates sent to them.
package net.minecraft.entity;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet28EntityVelocity;

public class EntityTrackerEntry {
	public Entity field_73132_a;
	public int field_73128_d;
	public int field_73129_e;
	public int field_73126_f;

	public EntityTrackerEntry(Entity entity, int range, int frequency, boolean sendVelocity) {
		this.field_73132_a = entity;
		this.field_73128_d = (int) Math.floor(entity.field_70165_t * 32.0D);
		this.field_73129_e = (int) Math.floor(entity.field_70163_u * 32.0D);
		this.field_73126_f = (int) Math.floor(entity.field_70161_v * 32.0D);
	}

	public void func_73122_a(List players) {
		Packet28EntityVelocity velocity = new Packet28EntityVelocity(this.field_73132_a);
		for (Object player : players) {
			((EntityPlayerMP) player).field_71135_a.func_72567_b(velocity);
		}
	}
}
