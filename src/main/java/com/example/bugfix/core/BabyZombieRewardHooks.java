/*
 * Changes death rewards for child zombies. The reward check returns func_70631_g_ except for
 * zombies, which always get false. Base experience is scaled by 2.5 when func_70631_g_ is true for
 * a zombie.
 */
package com.example.bugfix.core;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.monster.EntityZombie;

public final class BabyZombieRewardHooks {

	private BabyZombieRewardHooks() {
	}

	public static boolean isChildForDeathRewards(EntityLivingBase entity) {
		if (entity instanceof EntityZombie && entity.func_70631_g_()) {
			return false;
		}

		return entity.func_70631_g_();
	}

	public static int adjustBaseExperience(EntityLiving entity, int experience) {
		if (entity instanceof EntityZombie && entity.func_70631_g_()) {
			// The float product is truncated by the cast, so 5 experience becomes 12 rather than
			// 12.5.
			return (int) (experience * 2.5F);
		}

		return experience;
	}
}
