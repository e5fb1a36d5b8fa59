// Stand-in for Minecraft 1.6.4's NetClientHandler (SRG names, Forge's custom payload path):
// applies the server's packets to the client's game; custom payloads go on to FML.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiDownloadTerrain;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet10Flying;
import net.minecraft.network.packet.Packet18Animation;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.network.packet.Packet30Entity;
import net.minecraft.network.packet.Packet34EntityTeleport;
import net.minecraft.network.packet.Packet9Respawn;

public class NetClientHandler {
	private final Minecraft field_72563_h;
	/** The custom payloads handed on to FML's network handler. */
	public final List<Packet> packetsForFML = new ArrayList<Packet>();
	private boolean field_72554_f;

	public NetClientHandler(Minecraft minecraft) {
		this.field_72563_h = minecraft;
	}

	private Entity entity(int id) {
		return this.field_72563_h.field_71441_e.func_73045_a(id);
	}

	public void func_72501_a(Packet250CustomPayload packet) {
		this.packetsForFML.add(packet);
	}

	/**
	 * Only action 3 (leave bed) is handled; Minecraft also handles swings and hurt effects.
	 */
	public void func_72524_a(Packet18Animation packet) {
		Entity entity = this.entity(packet.field_73470_a);
		if (packet.field_73469_b == 3 && entity instanceof EntityPlayer) {
			((EntityPlayer) entity).func_70999_a(false, false, false);
		}
	}

	public void func_72512_a(Packet34EntityTeleport packet) {
		Entity entity = this.entity(packet.field_73315_a);
		if (entity != null) {
			entity.field_70118_ct = packet.field_73315_b;
			entity.field_70117_cu = packet.field_73316_c;
			entity.field_70116_cv = packet.field_73313_d;
			// The packet's yaw and pitch are ignored here; Minecraft applies them.
			entity.func_70056_a(packet.field_73315_b / 32.0D, packet.field_73316_c / 32.0D + 0.015625D, packet.field_73313_d / 32.0D,
					entity.field_70177_z, entity.field_70125_A, 3);
		}
	}

	public void func_72482_a(Packet30Entity packet) {
		Entity entity = this.entity(packet.field_73554_a);
		if (entity != null) {
			entity.field_70118_ct += packet.field_73552_b;
			entity.field_70117_cu += packet.field_73553_c;
			entity.field_70116_cv += packet.field_73550_d;
			entity.func_70056_a(entity.field_70118_ct / 32.0D, entity.field_70117_cu / 32.0D, entity.field_70116_cv / 32.0D,
					entity.field_70177_z, entity.field_70125_A, 3);
		}
	}

	public void func_72498_a(Packet10Flying packet) {
		// Minecraft also moves the player and answers; here the first packet only closes the
		// screen.
		if (!this.field_72554_f) {
			this.field_72554_f = true;
			this.field_72563_h.func_71373_a(null);
		}
	}

	public void func_72483_a(Packet9Respawn packet) {
		if (packet.field_73373_a != this.field_72563_h.field_71439_g.field_71093_bK) {
			this.field_72554_f = false;
			this.field_72563_h.func_71373_a(new GuiDownloadTerrain(this));
		}
		this.field_72563_h.func_71354_a(packet.field_73373_a);
	}
}
