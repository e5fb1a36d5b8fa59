// Stand-in for Minecraft 1.6.4's EntityGhast (SRG names): the attack counters that its
// renderer reads; the server's AI charges an attack and fires at 20.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityFlying;
import net.minecraft.world.World;

public class EntityGhast extends EntityFlying {
	public int field_70794_e;
	public int field_70791_f;

	public EntityGhast(World world) {
		super(world);
	}

	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_75682_a(16, Byte.valueOf((byte) 0));
	}

	protected void func_70626_be() {
		this.field_70794_e = this.field_70791_f;
		this.field_70791_f = this.field_70791_f == 20 ? -40 : this.field_70791_f + 1;
	}
}
