// Stand-in for Minecraft 1.6.4's ServerConfigurationManager (SRG names, with Forge's overloads):
// moves a player to another dimension, tells its client, and loads the chunks around it there.
package net.minecraft.server.management;

import java.util.Arrays;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.packet.Packet9Respawn;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;

public class ServerConfigurationManager {
	private static final int VIEW_DISTANCE = 2;
	private final MinecraftServer field_72400_f;

	public ServerConfigurationManager(MinecraftServer server) {
		this.field_72400_f = server;
	}

	public void func_72356_a(EntityPlayerMP player, int dimension) {
		this.transferPlayerToDimension(player, dimension, new Teleporter(this.field_72400_f.func_71218_a(dimension)));
	}

	public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
		int oldDimension = player.field_71093_bK;
		WorldServer from = this.field_72400_f.func_71218_a(oldDimension);
		player.field_71093_bK = dimension;
		WorldServer to = this.field_72400_f.func_71218_a(dimension);
		player.field_71135_a.func_72567_b(new Packet9Respawn(dimension));
		this.transferEntityToWorld(player, oldDimension, from, to, teleporter);
		this.func_72375_a(player, from);
		player.field_71135_a.func_72569_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
	}

	/**
	 * Coordinates are not scaled between dimensions here, as the game does for the Nether.
	 */
	public void transferEntityToWorld(Entity entity, int oldDimension, WorldServer from, WorldServer to, Teleporter teleporter) {
		from.field_72996_f.remove(entity);
		from.field_73010_i.remove(entity);
		teleporter.func_77185_a(entity, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z);
		to.func_72838_d(entity);
		entity.field_70170_p = to;
	}

	/** Loads the chunks within the view distance of the player in its new world. */
	public void func_72375_a(EntityPlayerMP player, WorldServer oldWorld) {
		WorldServer world = player.func_71121_q();
		int chunkX = (int) Math.floor(player.field_70165_t) >> 4;
		int chunkZ = (int) Math.floor(player.field_70161_v) >> 4;
		// A fixed radius of 2 gives 5x5 chunks here; the game uses the server's view distance
		// through the new world's player manager.
		for (int x = chunkX - VIEW_DISTANCE; x <= chunkX + VIEW_DISTANCE; x++) {
			for (int z = chunkZ - VIEW_DISTANCE; z <= chunkZ + VIEW_DISTANCE; z++) {
				if (!world.chunks.containsKey(Arrays.asList(x, z))) {
					new Chunk(world, x, z);
				}
			}
		}
	}
}
