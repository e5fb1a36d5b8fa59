// Stand-in for Minecraft 1.6.4's EntityLiving (SRG names).
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLiving extends EntityLivingBase {
    public EntityLiving(World world) {
        super(world);
    }
}
