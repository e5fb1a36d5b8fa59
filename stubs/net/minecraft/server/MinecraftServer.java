// Stand-in for Minecraft 1.6.4's MinecraftServer (SRG names): the running server, its worlds
// and its configuration manager.
package net.minecraft.server;

import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
	private static MinecraftServer field_71309_l;

	public WorldServer[] field_71305_c;
	private final ServerConfigurationManager field_71318_t = new ServerConfigurationManager(this);

	public MinecraftServer(WorldServer... worlds) {
		this.field_71305_c = worlds;
		field_71309_l = this;
	}

	public static MinecraftServer func_71276_C() {
		return field_71309_l;
	}

	public ServerConfigurationManager func_71203_ab() {
		return this.field_71318_t;
	}

	public WorldServer func_71218_a(int dimension) {
		for (WorldServer world : this.field_71305_c) {
			if (world.field_73011_w.field_76574_g == dimension) {
				return world;
			}
		}
		return this.field_71305_c[0];
	}
}
