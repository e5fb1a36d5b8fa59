// Stand-in for Minecraft 1.6.4's Packet: the base of the packets that Bug Fix sends.
package net.minecraft.network.packet;

public abstract class Packet {
}
