// Stand-in for Minecraft 1.6.4's EntityGhast (SRG names): the attack counters that its renderer reads.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityFlying;
import net.minecraft.world.World;

public class EntityGhast extends EntityFlying {
    public int field_70794_e;
    public int field_70791_f;

    public EntityGhast(World world) {
        super(world);
    }
}
