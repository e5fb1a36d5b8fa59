// Stand-in for Minecraft 1.6.4's EntityPlayerSP (SRG names): the client player's portal state.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
	public float field_71086_bY;
	public float field_71080_cy;

	public EntityPlayerSP(World world) {
		super(world);
	}
}
