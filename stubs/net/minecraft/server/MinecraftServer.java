// Stand-in for Minecraft 1.6.4's MinecraftServer (SRG names): the running server, its worlds,
// its configuration manager, and the preparation of the spawn area (25x25 chunks).
package net.minecraft.server;

import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
	private static MinecraftServer field_71309_l;

	public WorldServer[] field_71305_c;
	public volatile boolean field_71296_Q;
	private String field_71298_S;
	private final ServerConfigurationManager field_71318_t = new ServerConfigurationManager(this);

	public MinecraftServer(WorldServer... worlds) {
		this.field_71305_c = worlds;
		field_71309_l = this;
	}

	public static MinecraftServer func_71276_C() {
		return field_71309_l;
	}

	protected void func_71222_d() {
		this.field_71298_S = "menu.generatingTerrain";
		// Centred on 0,0 here, not on the world's spawn point as in the game, and no progress
		// percentages are reported.
		for (int x = -192; x <= 192; x += 16) {
			for (int z = -192; z <= 192; z += 16) {
				this.field_71305_c[0].field_73059_b.func_73158_c(x >> 4, z >> 4);
			}
		}
		this.func_71243_i();
	}

	protected void func_71243_i() {
		this.field_71298_S = null;
	}

	public boolean func_71200_ad() {
		return this.field_71296_Q;
	}

	public String func_71195_b_() {
		return this.field_71298_S;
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
