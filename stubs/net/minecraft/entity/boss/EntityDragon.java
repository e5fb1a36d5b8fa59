// Stand-in for Minecraft 1.6.4's EntityDragon (SRG names).
package net.minecraft.entity.boss;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityDragon extends EntityLiving {
    public EntityDragon(World world) {
        super(world);
    }
}
