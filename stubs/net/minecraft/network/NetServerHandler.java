// Stand-in for Minecraft 1.6.4's NetServerHandler (SRG names): keeps the packets sent to its
// player in order (the server thread sends them).
package net.minecraft.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet13PlayerLookMove;

public class NetServerHandler {
	public final List<Packet> sentPackets = new CopyOnWriteArrayList<Packet>();

	public void func_72567_b(Packet packet) {
		this.sentPackets.add(packet);
	}

	public void func_72569_a(double x, double y, double z, float yaw, float pitch) {
		this.func_72567_b(new Packet13PlayerLookMove(x, y, z, yaw, pitch));
	}
}
