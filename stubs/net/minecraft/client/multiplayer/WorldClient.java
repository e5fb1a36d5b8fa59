// Stand-in for Minecraft 1.6.4's WorldClient (SRG names): the client's world, whose entities are found by id.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;

public class WorldClient extends World {
	public WorldClient(WorldProvider provider) {
		super(provider);
		this.field_72995_K = true;
	}

	public void func_72835_b() {
		super.func_72835_b();
	}

	public void func_72979_l() {
		super.func_72979_l();
	}

	public void func_73025_a(int chunkX, int chunkZ, boolean load) {
	}

	public Entity func_73045_a(int id) {
		for (Object entity : this.field_72996_f) {
			if (((Entity) entity).field_70157_k == id) {
				return (Entity) entity;
			}
		}
		return null;
	}
}
