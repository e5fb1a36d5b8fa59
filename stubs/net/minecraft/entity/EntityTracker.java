// Stand-in for Minecraft 1.6.4's EntityTracker (SRG names): starts tracking entities (items: range 64, every 20 ticks).
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityItem;

public class EntityTracker {
	public final List<EntityTrackerEntry> field_72793_b = new ArrayList<EntityTrackerEntry>();

	public void func_72786_a(Entity entity) {
		if (entity instanceof EntityItem) {
			this.func_72785_a(entity, 64, 20, true);
		}
	}

	public void func_72785_a(Entity entity, int range, int frequency, boolean sendVelocity) {
		this.field_72793_b.add(new EntityTrackerEntry(entity, range, frequency, sendVelocity));
	}
}
