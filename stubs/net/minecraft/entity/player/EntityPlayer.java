// Stand-in for Minecraft 1.6.4's EntityPlayer (SRG names): a player that can sleep.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    protected boolean field_71083_bS;

    public EntityPlayer(World world) {
        super(world);
    }

    public boolean func_70608_bn() {
        return this.field_71083_bS;
    }

    public int func_82147_ab() {
        return 10;
    }
}
