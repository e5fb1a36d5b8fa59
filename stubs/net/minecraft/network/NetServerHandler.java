// Stand-in for Minecraft 1.6.4's NetServerHandler (SRG names): keeps the packets sent to its player in order.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.packet.Packet;

public class NetServerHandler {
    public final List<Packet> sentPackets = new ArrayList<Packet>();

    public void func_72567_b(Packet packet) {
        this.sentPackets.add(packet);
    }
}
