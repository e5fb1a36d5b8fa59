// Stand-in for Minecraft 1.6.4's EntityEnderman (SRG names).
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityEnderman extends EntityLiving {
    public EntityEnderman(World world) {
        super(world);
    }
}
