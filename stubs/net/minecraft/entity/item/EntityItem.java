// Stand-in for Minecraft 1.6.4's EntityItem (SRG names).
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityItem extends Entity {
	public EntityItem(World world) {
		super(world);
	}
}
