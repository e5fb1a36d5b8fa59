// Stand-in for Minecraft 1.6.4's BiomeGenBase (SRG names): a biome's grass, foliage and water colours.
package net.minecraft.world.biome;

public class BiomeGenBase {
	public static final BiomeGenBase field_76772_c = new BiomeGenBase(0x91BD59, 0x77AB2F, 0xFFFFFF);
	public static final BiomeGenBase field_76769_d = new BiomeGenBase(0xBFB755, 0xAEA42A, 0xFFFFFF);

	private final int grassColor;
	private final int foliageColor;
	public int field_76759_H;

	public BiomeGenBase(int grassColor, int foliageColor, int waterColor) {
		this.grassColor = grassColor;
		this.foliageColor = foliageColor;
		this.field_76759_H = waterColor;
	}

	public int func_76737_k() {
		return this.grassColor;
	}

	public int func_76726_l() {
		return this.foliageColor;
	}
}
