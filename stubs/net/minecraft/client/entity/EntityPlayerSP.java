// Stand-in for Minecraft 1.6.4's EntityPlayerSP (SRG names): the client player's portal state and health.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
	public float field_71086_bY;
	public float field_71080_cy;

	public EntityPlayerSP(World world) {
		super(world);
	}

	/** The health the server sends: a heal is set at once, a loss flashes the hurt effect. */
	public void func_71150_b(float health) {
		float loss = this.func_110143_aJ() - health;
		if (loss <= 0.0F) {
			this.func_70606_j(health);
		} else {
			this.func_70606_j(this.func_110143_aJ());
			this.func_70606_j(health);
			this.field_70737_aN = 10;
		}
	}
}
