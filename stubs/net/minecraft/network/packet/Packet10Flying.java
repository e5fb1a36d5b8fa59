// Stand-in for Minecraft 1.6.4's Packet10Flying: the base of the player position packets.
package net.minecraft.network.packet;

public class Packet10Flying extends Packet {
}
