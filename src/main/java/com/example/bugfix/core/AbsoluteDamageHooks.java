/*
 * Reports whether a damage source is the very same object as the shared DamageSource.field_76366_f
 * constant.
 */
package com.example.bugfix.core;

import net.minecraft.util.DamageSource;

public final class AbsoluteDamageHooks {

	private AbsoluteDamageHooks() {
	}

	public static boolean isDamageAbsolute(DamageSource src) {
		return src == DamageSource.field_76366_f;
	}
}
