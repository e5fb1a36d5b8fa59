// Stand-in for Minecraft 1.6.4's Teleporter (SRG names): places an entity at its portal in the destination world.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Teleporter {
	private final WorldServer field_85192_a;

	public Teleporter(WorldServer world) {
		this.field_85192_a = world;
	}

	public void func_77185_a(Entity entity, double x, double y, double z, float yaw) {
		entity.func_70080_a(x, y, z, yaw, entity.field_70125_A);
	}
}
