// Stand-in for Minecraft 1.6.4's EntityZombie (SRG names): a zombie that can be a baby.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityZombie extends EntityLiving {
    private boolean child;

    public EntityZombie(World world) {
        super(world);
    }

    public boolean func_70631_g_() {
        return this.child;
    }

    public void func_82227_f(boolean child) {
        this.child = child;
    }
}
