// Stand-in for Minecraft 1.6.4's WorldServer (SRG names).
package net.minecraft.world;

public class WorldServer extends World {
    public WorldServer(WorldProvider provider) {
        super(provider);
    }
}
