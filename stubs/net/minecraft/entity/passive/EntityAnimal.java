// Stand-in for Minecraft 1.6.4's EntityAnimal.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityAnimal extends EntityLiving {
	public EntityAnimal(World world) {
		super(world);
	}
}
