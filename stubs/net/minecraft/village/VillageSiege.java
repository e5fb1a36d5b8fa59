// Stand-in for Minecraft 1.6.4's VillageSiege (SRG names): zombies of a siege spawn on a free
// spot with solid ground within 32 blocks of the village centre.
package net.minecraft.village;

import net.minecraft.util.Vec3;
import net.minecraft.world.World;

public class VillageSiege {
	private final World field_75537_a;
	private final int centerX;
	private final int centerY;
	private final int centerZ;

	public VillageSiege(World world, int centerX, int centerY, int centerZ) {
		this.field_75537_a = world;
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;
	}

	private Vec3 func_75527_a(int x, int y, int z) {
		for (int i = 0; i < 10; i++) {
			int spawnX = x + this.field_75537_a.field_73012_v.nextInt(16) - 8;
			int spawnY = y + this.field_75537_a.field_73012_v.nextInt(6) - 3;
			int spawnZ = z + this.field_75537_a.field_73012_v.nextInt(16) - 8;
			int dx = spawnX - this.centerX;
			int dy = spawnY - this.centerY;
			int dz = spawnZ - this.centerZ;
			if (dx * dx + dy * dy + dz * dz <= 1024 && this.field_75537_a.func_72797_t(spawnX, spawnY - 1, spawnZ)
					&& this.field_75537_a.func_72798_a(spawnX, spawnY, spawnZ) == 0 && this.field_75537_a.func_72798_a(spawnX, spawnY + 1, spawnZ) == 0) {
				this.field_75537_a.func_82732_R().func_72345_a(spawnX, spawnY, spawnZ);
			}
		}
		return null;
	}
}
