/*
 * Moves an entity with func_70080_a, then copies the same coordinates into field_70169_q through
 * field_70136_U and the angles into field_70126_B and field_70127_C, so all of these hold the
 * target values when the method returns.
 */
package com.example.bugfix.core;

import net.minecraft.entity.Entity;

public final class EntityTeleportHooks {
	private EntityTeleportHooks() {
	}

	public static void snapTeleport(Entity entity, double x, double y, double z,
			float yaw, float pitch, int interpolationTicks) {
		// This call comes first, so the assignments after it set these fields to exactly the given
		// arguments, whatever the call left in them.
		entity.func_70080_a(x, y, z, yaw, pitch);
		entity.field_70169_q = x;
		entity.field_70167_r = y;
		entity.field_70166_s = z;
		entity.field_70142_S = x;
		entity.field_70137_T = y;
		entity.field_70136_U = z;
		entity.field_70126_B = yaw;
		entity.field_70127_C = pitch;
	}
}
