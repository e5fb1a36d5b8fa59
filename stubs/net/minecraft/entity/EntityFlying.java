// Stand-in for Minecraft 1.6.4's EntityFlying (SRG names).
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityFlying extends EntityLiving {
	public EntityFlying(World world) {
		super(world);
	}
}
