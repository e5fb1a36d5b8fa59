// Stand-in for Minecraft 1.6.4's WorldSettings: the settings of a new world.
package net.minecraft.world;

public class WorldSettings {
	public final long seed;

	public WorldSettings(long seed) {
		this.seed = seed;
	}
}
