// Stand-in for Minecraft 1.6.4's EntityXPOrb (SRG names): an experience orb and its value.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
	public int field_70530_e;

	public EntityXPOrb(World world, int value) {
		super(world);
		this.field_70530_e = value;
	}
}
