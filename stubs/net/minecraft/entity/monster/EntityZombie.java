// Stand-in for Minecraft 1.6.4's EntityZombie (SRG names): a zombie, maybe a baby, that drops flesh.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.world.World;

public class EntityZombie extends EntityLiving {
	private boolean child;

	public EntityZombie(World world) {
		super(world);
		this.field_70728_aV = 5;
	}

	public boolean func_70631_g_() {
		return this.child;
	}

	public void func_82227_f(boolean child) {
		this.child = child;
	}

	protected void func_70628_a(boolean recentlyHit, int looting) {
		this.field_70170_p.func_72838_d(new EntityItem(this.field_70170_p));
	}
}
