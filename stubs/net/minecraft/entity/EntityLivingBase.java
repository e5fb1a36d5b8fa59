// Stand-in for Minecraft 1.6.4's EntityLivingBase (SRG names): the members Bug Fix uses.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    public int field_70737_aN;
    public int field_70725_aQ;
    public float field_70739_aP;

    public EntityLivingBase(World world) {
        super(world);
    }

    public boolean func_70631_g_() {
        return false;
    }
}
