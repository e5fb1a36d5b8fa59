// Stand-in for Minecraft 1.6.4's World (SRG names): the blocks, metadata, light, tile entities,
// entities, players, time, weather and particles of a world, kept in maps and lists
// (the weather flags stand for the world info's).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3Pool;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;

public class World implements IBlockAccess {
	public final List field_73010_i = new ArrayList();
	public final List field_72996_f = new ArrayList();
	public Random field_73012_v = new Random();
	public boolean field_72995_K;
	public final WorldProvider field_73011_w;
	public int field_73008_k;
	protected float field_73003_n;
	protected float field_73004_o;
	protected float field_73018_p;
	protected float field_73017_q;
	private final Vec3Pool vec3Pool = new Vec3Pool();
	public boolean raining;
	public boolean thundering;
	private long totalWorldTime;
	private long worldTime;
	private final GameRules gameRules = new GameRules();
	private final Map<List<Integer>, int[]> blocks = new HashMap<List<Integer>, int[]>();
	private final Map<List<Integer>, int[]> light = new HashMap<List<Integer>, int[]>();
	private final Map<List<Integer>, TileEntity> tileEntities = new HashMap<List<Integer>, TileEntity>();
	public final Map<List<Integer>, Chunk> chunks = new HashMap<List<Integer>, Chunk>();
	public final Map<List<Integer>, BiomeGenBase> biomes = new HashMap<List<Integer>, BiomeGenBase>();
	/** What the world's renderer was asked to draw: particle name, x, y, z. */
	public final List<Object[]> spawnedParticles = new ArrayList<Object[]>();

	public World(WorldProvider provider) {
		this.field_73011_w = provider;
	}

	public int func_72798_a(int x, int y, int z) {
		int[] block = this.blocks.get(Arrays.asList(x, y, z));
		return block == null ? 0 : block[0];
	}

	public int func_72805_g(int x, int y, int z) {
		int[] block = this.blocks.get(Arrays.asList(x, y, z));
		return block == null ? 0 : block[1];
	}

	/**
	 * Only the height is checked and the map updated here; the game also relights, notifies
	 * neighbours and clients and handles tile entities.
	 */
	public boolean func_72832_d(int x, int y, int z, int blockId, int metadata, int flags) {
		if (y < 0 || y >= 256) {
			return false;
		}
		if (blockId == 0) {
			this.blocks.remove(Arrays.asList(x, y, z));
		} else {
			this.blocks.put(Arrays.asList(x, y, z), new int[] {blockId, metadata});
		}
		return true;
	}

	public boolean func_94571_i(int x, int y, int z) {
		return this.func_72832_d(x, y, z, 0, 0, 3);
	}

	/** Whether the block is an opaque full cube. */
	public boolean func_72797_t(int x, int y, int z) {
		// Light opacity 255 alone decides here; the game asks the block itself.
		return Block.field_71971_o[this.func_72798_a(x, y, z)] == 255;
	}

	public Vec3Pool func_82732_R() {
		return this.vec3Pool;
	}

	/** One above the highest block that blocks movement or is liquid. */
	public int func_72825_h(int x, int z) {
		for (int y = 255; y >= 0; y--) {
			Material material = this.func_72803_f(x, y, z);
			if (material.func_76230_c() || material == Material.field_76244_g) {
				return y + 1;
			}
		}
		return 0;
	}

	public Material func_72803_f(int x, int y, int z) {
		Block block = Block.field_71973_m[this.func_72798_a(x, y, z)];
		return block == null ? Material.field_76249_a : block.field_72018_cp;
	}

	public BiomeGenBase func_72807_a(int x, int z) {
		BiomeGenBase biome = this.biomes.get(Arrays.asList(x, z));
		return biome == null ? BiomeGenBase.field_76772_c : biome;
	}

	public TileEntity func_72796_p(int x, int y, int z) {
		return this.tileEntities.get(Arrays.asList(x, y, z));
	}

	public void func_72837_a(int x, int y, int z, TileEntity tileEntity) {
		tileEntity.field_70331_k = this;
		tileEntity.field_70329_l = x;
		tileEntity.field_70330_m = y;
		tileEntity.field_70327_n = z;
		this.tileEntities.put(Arrays.asList(x, y, z), tileEntity);
	}

	/**
	 * Always added and true here; the game refuses entities in unloaded chunks and lets Forge
	 * events cancel the spawn.
	 */
	public boolean func_72838_d(Entity entity) {
		this.field_72996_f.add(entity);
		if (entity instanceof EntityPlayer) {
			this.field_73010_i.add(entity);
		}
		return true;
	}

	/**
	 * Recorded instead of drawn here, and the velocity is dropped.
	 */
	public void func_72869_a(String particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
		this.spawnedParticles.add(new Object[] {particle, x, y, z});
	}

	public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {
	}

	public void func_96440_m(int x, int y, int z, int blockId) {
	}

	public float func_72801_o(int x, int y, int z) {
		return this.field_73011_w.field_76573_f[this.func_72957_l(x, y, z)];
	}

	public void func_72835_b() {
		this.totalWorldTime++;
		if (this.gameRules.func_82766_b("doDaylightCycle")) {
			this.worldTime++;
		}
	}

	/** Moves rain and thunder strengths a step toward the world's weather. */
	public void func_72979_l() {
		this.field_73003_n = this.field_73004_o;
		this.field_73004_o = Math.max(0.0F, Math.min(1.0F, this.field_73004_o + (this.raining ? 0.01F : -0.01F)));
		this.field_73018_p = this.field_73017_q;
		this.field_73017_q = Math.max(0.0F, Math.min(1.0F, this.field_73017_q + (this.thundering ? 0.01F : -0.01F)));
	}

	public long func_82737_E() {
		return this.totalWorldTime;
	}

	public void func_82738_a(long time) {
		this.totalWorldTime = time;
	}

	public long func_72820_D() {
		return this.worldTime;
	}

	public void func_72877_b(long time) {
		this.worldTime = time;
	}

	public GameRules func_82736_K() {
		return this.gameRules;
	}

	/** Whether every chunk within the radius around the block is loaded. */
	public boolean func_72873_a(int x, int y, int z, int radius) {
		if (y + radius < 0 || y - radius >= 256) {
			return false;
		}
		for (int chunkX = (x - radius) >> 4; chunkX <= (x + radius) >> 4; chunkX++) {
			for (int chunkZ = (z - radius) >> 4; chunkZ <= (z + radius) >> 4; chunkZ++) {
				if (!this.chunks.containsKey(Arrays.asList(chunkX, chunkZ))) {
					return false;
				}
			}
		}
		return true;
	}

	public int func_72925_a(EnumSkyBlock type, int x, int y, int z) {
		int[] values = this.light.get(Arrays.asList(x, y, z));
		return values == null ? 0 : values[type.ordinal()];
	}

	public void func_72915_b(EnumSkyBlock type, int x, int y, int z, int value) {
		List<Integer> key = Arrays.asList(x, y, z);
		int[] values = this.light.get(key);
		if (values == null) {
			values = new int[2];
			this.light.put(key, values);
		}
		values[type.ordinal()] = value;
	}

	/** Relights one block: full sky light under open sky, and the block's own light value. */
	public void func_72969_x(int x, int y, int z) {
		// Sky light only drops by the opacity of the blocks straight above here; the game spreads
		// light between neighbouring blocks.
		int sky = 15;
		for (int above = y + 1; above < 256 && sky > 0; above++) {
			sky -= Block.field_71971_o[this.func_72798_a(x, above, z)];
		}
		this.func_72915_b(EnumSkyBlock.Sky, x, y, z, Math.max(0, sky));
		this.func_72915_b(EnumSkyBlock.Block, x, y, z, Block.field_71984_q[this.func_72798_a(x, y, z)]);
	}

	public int func_72957_l(int x, int y, int z) {
		int sky = this.func_72925_a(EnumSkyBlock.Sky, x, y, z) - this.field_73008_k;
		return Math.max(sky, this.func_72925_a(EnumSkyBlock.Block, x, y, z));
	}

	public int func_72802_i(int x, int y, int z, int minBlockLight) {
		int block = Math.max(minBlockLight, this.func_72925_a(EnumSkyBlock.Block, x, y, z));
		return this.func_72925_a(EnumSkyBlock.Sky, x, y, z) << 20 | block << 4;
	}

	public float func_72826_c(float partialTicks) {
		// Linear in time here; the game's world provider bends the angle a third of the way toward
		// a cosine curve.
		float angle = ((this.worldTime % 24000L) + partialTicks) / 24000.0F - 0.25F;
		return angle < 0.0F ? angle + 1.0F : angle;
	}

	public float func_72867_j(float partialTicks) {
		return this.field_73003_n + (this.field_73004_o - this.field_73003_n) * partialTicks;
	}

	public void func_72894_k(float strength) {
		this.field_73003_n = strength;
		this.field_73004_o = strength;
	}

	public float func_72819_i(float partialTicks) {
		return (this.field_73018_p + (this.field_73017_q - this.field_73018_p) * partialTicks) * this.func_72867_j(partialTicks);
	}

	/** How far the sky light drops below 15 at this time of day and in this weather. */
	public int func_72967_a(float partialTicks) {
		float day = 1.0F - (MathHelper.func_76134_b(this.func_72826_c(partialTicks) * (float) Math.PI * 2.0F) * 2.0F + 0.5F);
		day = 1.0F - Math.max(0.0F, Math.min(1.0F, day));
		day = (float) (day * (1.0D - this.func_72867_j(partialTicks) * 5.0F / 16.0D));
		day = (float) (day * (1.0D - this.func_72819_i(partialTicks) * 5.0F / 16.0D));
		return (int) ((1.0F - day) * 11.0F);
	}
}
