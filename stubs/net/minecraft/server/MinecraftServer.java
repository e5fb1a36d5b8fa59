// Stand-in for Minecraft 1.6.4's MinecraftServer (SRG names): the running server and its worlds.
package net.minecraft.server;

import net.minecraft.world.WorldServer;

public class MinecraftServer {
    private static MinecraftServer field_71309_l;

    public WorldServer[] field_71305_c;

    public MinecraftServer(WorldServer... worlds) {
        this.field_71305_c = worlds;
        field_71309_l = this;
    }

    public static MinecraftServer func_71276_C() {
        return field_71309_l;
    }
}
