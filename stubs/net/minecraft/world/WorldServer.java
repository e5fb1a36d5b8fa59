// Stand-in for Minecraft 1.6.4's WorldServer (SRG names): a tick skips the night once every
// player sleeps, then wakes them.
package net.minecraft.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.gen.ChunkProviderServer;

/**
 * When every listed player sleeps, and at least one exists, a tick jumps to the next multiple of
 * 24000 and wakes them.
 */
public class WorldServer extends World {
	public final ChunkProviderServer field_73059_b = new ChunkProviderServer(this);

	public WorldServer(WorldProvider provider) {
		super(provider);
	}

	public void func_72835_b() {
		super.func_72835_b();
		if (this.func_73056_e()) {
			long time = this.func_72820_D() + 24000L;
			this.func_72877_b(time - time % 24000L);
			this.func_73053_d();
		}
	}

	public boolean func_73056_e() {
		for (Object player : this.field_73010_i) {
			if (!((EntityPlayer) player).func_70608_bn()) {
				return false;
			}
		}
		return !this.field_73010_i.isEmpty();
	}

	protected void func_73053_d() {
		for (Object player : this.field_73010_i) {
			if (((EntityPlayer) player).func_70608_bn()) {
				((EntityPlayer) player).func_70999_a(false, false, true);
			}
		}
	}

	public void func_72979_l() {
		super.func_72979_l();
	}
}
