// Stand-in for Minecraft 1.6.4's MapGenCaves (SRG names): a tunnel moves a block a step along its
// yaw and carves the chunk's blocks (x * 2048 + z * 128 + y) within its width; a chunk's pass
// leaves the tunnel once it can no longer reach the chunk.
package net.minecraft.world.gen;

public class MapGenCaves {
	protected void func_75042_a(long seed, int chunkX, int chunkZ, byte[] blocks, double x, double y, double z, float width, float yaw,
			float pitch, int step, int steps, double verticalScale) {
		double centerX = chunkX * 16 + 8;
		double centerZ = chunkZ * 16 + 8;
		for (; step < steps; step++) {
			x += Math.cos(yaw);
			z += Math.sin(yaw);
			double dx = x - centerX;
			double dz = z - centerZ;
			double remaining = steps - step;
			double reach = width + 2.0F + 16.0F;
			if (dx * dx + dz * dz - remaining * remaining > reach * reach) {
				return;
			}
			for (int localX = 0; localX < 16; localX++) {
				for (int localZ = 0; localZ < 16; localZ++) {
					double distanceX = chunkX * 16 + localX + 0.5D - x;
					double distanceZ = chunkZ * 16 + localZ + 0.5D - z;
					if (distanceX * distanceX + distanceZ * distanceZ < width * width) {
						blocks[localX * 2048 + localZ * 128 + (int) y] = 0;
					}
				}
			}
		}
	}
}
