// Stand-in for Minecraft 1.6.4's NetClientHandler (SRG names): the client's connection to its game.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;

public class NetClientHandler {
    private final Minecraft field_72563_h;

    public NetClientHandler(Minecraft minecraft) {
        this.field_72563_h = minecraft;
    }
}
