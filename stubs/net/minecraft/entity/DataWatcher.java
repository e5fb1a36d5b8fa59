// Stand-in for Minecraft 1.6.4's DataWatcher (SRG names): the watched objects by id.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {
	private final Map<Integer, Object> watched = new HashMap<Integer, Object>();

	/**
	 * There is no type check and no id limit of 31 here, unlike Minecraft's watcher.
	 */
	public void func_75682_a(int id, Object value) {
		if (this.watched.containsKey(id)) {
			throw new IllegalArgumentException("Duplicate id value for " + id + "!");
		}
		this.watched.put(id, value);
	}

	public void func_75692_b(int id, Object value) {
		if (!this.watched.containsKey(id)) {
			throw new NullPointerException("No watchable object for id " + id);
		}
		this.watched.put(id, value);
	}

	public int func_75679_c(int id) {
		return (Integer) this.watched.get(id);
	}
}
