/*
 * Base for the launch-run tests. Each test instance builds fresh server worlds for dimensions 0,
 * -1 and 1 and places a player at (0, 64, 0) in the overworld. It also builds a client world with
 * its own player that takes the server player's entity id, and installs these on the Minecraft
 * object from func_71410_x. Tests read the server player's outgoing packet list, hand selected
 * packets to the client handler with deliver(), and reach non-public methods with call().
 */
package com.example.bugfix.core;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet10Flying;
import net.minecraft.network.packet.Packet18Animation;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.network.packet.Packet9Respawn;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;

/**
 * An integrated server and its client in one game, as the start leaves it: a server world with
 * one player, and the client's world, player and connection; deliver() carries the packets sent
 * to the player over to the client.
 */
public abstract class HostFixture {
	/**
	 * JUnit creates a new instance per test method, so these fields and the constructor's setup
	 * run again for every test.
	 */
	protected final Minecraft minecraft = Minecraft.func_71410_x();
	protected final WorldServer server = new WorldServer(new WorldProvider(0));
	protected final MinecraftServer minecraftServer = new MinecraftServer(server, new WorldServer(new WorldProvider(-1)), new WorldServer(new WorldProvider(1)));
	protected final EntityPlayerMP player = new EntityPlayerMP(server);
	protected final WorldClient client = new WorldClient(new WorldProvider(0));
	protected final NetClientHandler connection = new NetClientHandler(minecraft);

	protected HostFixture() {
		player.func_70107_b(0.0D, 64.0D, 0.0D);
		server.func_72838_d(player);
		// Clears recorded sounds so a test sees only the ones it causes.
		minecraft.field_71416_A.playedSounds.clear();
		minecraft.field_71441_e = client;
		minecraft.field_71439_g = new EntityClientPlayerMP(client);
		// The client player takes the server player's entity id, so packets that name that id
		// address the client player.
		minecraft.field_71439_g.field_70157_k = player.field_70157_k;
		client.func_72838_d(minecraft.field_71439_g);
	}

	/**
	 * Only these four packet types reach the client handler. Any other sent packet is dropped when
	 * the list is cleared at the end.
	 */
	protected void deliver() {
		for (Packet packet : player.field_71135_a.sentPackets) {
			if (packet instanceof Packet250CustomPayload) {
				connection.func_72501_a((Packet250CustomPayload) packet);
			} else if (packet instanceof Packet18Animation) {
				connection.func_72524_a((Packet18Animation) packet);
			} else if (packet instanceof Packet10Flying) {
				connection.func_72498_a((Packet10Flying) packet);
			} else if (packet instanceof Packet9Respawn) {
				connection.func_72483_a((Packet9Respawn) packet);
			}
		}
		player.field_71135_a.sentPackets.clear();
	}

	protected String lastChannel() {
		// Reads the last index, so it throws if nothing has been sent yet. A custom payload is
		// named by field_73630_a, and any other packet by its class's simple name.
		Packet packet = player.field_71135_a.sentPackets.get(player.field_71135_a.sentPackets.size() - 1);
		return packet instanceof Packet250CustomPayload ? ((Packet250CustomPayload) packet).field_73630_a : packet.getClass().getSimpleName();
	}

	/** Calls a method of the object's class or a superclass, whatever its access. */
	protected static Object call(Object target, String name, Object... arguments) throws Exception {
		// Walks from the runtime class up through its superclasses and takes the first declared
		// method matching the name and argument count, so overloads with the same count are not
		// told apart. Boxed arguments are unboxed by Method.invoke for primitive parameters.
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (method.getName().equals(name) && method.getParameterTypes().length == arguments.length) {
					method.setAccessible(true);
					return method.invoke(target, arguments);
				}
			}
		}
		// Reached only when no class in the chain declares a match.
		throw new NoSuchMethodException(name);
	}
}
