// Stand-in for Minecraft 1.6.4's Block (SRG names): the block registry by id, the blocks
// Bug Fix names, light opacity and value, bounds, icons and mixed brightness.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;

public class Block {
	public static final Block[] field_71973_m = new Block[4096];
	public static final int[] field_71971_o = new int[4096];
	public static final int[] field_71984_q = new int[4096];

	public static final Block field_71981_t = new Block(1, Material.field_76246_e).func_111022_d("stone");
	public static final BlockGrass field_71980_u = new BlockGrass(2);
	public static final BlockLeaves field_71952_K = new BlockLeaves(18);
	public static final Block field_71946_M = new Block(20, Material.field_76246_e).func_71868_h(0);
	public static final BlockTallGrass field_71962_X = new BlockTallGrass(31);
	public static final Block field_71978_w = new Block(4, Material.field_76246_e);
	public static final Block field_71940_F = new Block(13, Material.field_76246_e);
	public static final Block field_71951_J = new Block(17, Material.field_76246_e);
	public static final Block field_71957_Q = new Block(24, Material.field_76246_e);
	public static final Block field_72101_ab = new Block(35, Material.field_76246_e);
	public static final BlockStairs field_72063_at = new BlockStairs(53);
	public static final Block field_111039_cA = new Block(159, Material.field_76246_e);
	public static final BlockChest field_72077_au = new BlockChest(54);
	public static final Block field_72053_aD = new Block(63, Material.field_76245_d).func_71868_h(0);
	public static final Block field_72042_aI = new Block(68, Material.field_76245_d).func_71868_h(0);
	public static final Block field_72066_bS = new Block(130, Material.field_76246_e).func_71868_h(0);
	public static final BlockFluid field_71943_B = new BlockFluid(9, Material.field_76244_g);
	public static final BlockFluid field_71938_D = new BlockFluid(11, Material.field_76256_h);
	public static final BlockRedstoneTorch field_72035_aQ = new BlockRedstoneTorch(76);
	public static final BlockPumpkin field_72061_ba = new BlockPumpkin(86);
	public static final BlockDragonEgg field_72084_bK = new BlockDragonEgg(122);
	public static final BlockSkull field_82512_cj = new BlockSkull(144);

	public final int field_71990_ca;
	public final Material field_72018_cp;
	protected double field_72026_ch;
	protected double field_72023_ci;
	protected double field_72024_cj;
	protected double field_72021_ck = 1.0D;
	protected double field_72022_cl = 1.0D;
	protected double field_72019_cm = 1.0D;
	protected String field_111026_f;
	public Icon field_94336_cR;

	public Block(int id, Material material) {
		if (field_71973_m[id] != null) {
			throw new IllegalArgumentException("Slot " + id + " is already occupied");
		}
		this.field_71990_ca = id;
		this.field_72018_cp = material;
		field_71973_m[id] = this;
		// Every block starts with opacity 255 in this stub, whereas Minecraft's Block gives 255
		// only to opaque cubes and 0 to others.
		field_71971_o[id] = 255;
	}

	public Block func_71868_h(int opacity) {
		field_71971_o[this.field_71990_ca] = opacity;
		return this;
	}

	public Block func_111022_d(String textureName) {
		this.field_111026_f = textureName;
		return this;
	}

	public void func_94332_a(IconRegister register) {
		// A block with no texture name gets no icon in this stub, whereas Minecraft's Block
		// registers a missing-icon name instead.
		if (this.field_111026_f != null) {
			this.field_94336_cR = register.func_94245_a(this.field_111026_f);
		}
	}

	public void func_71905_a(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
		this.field_72026_ch = minX;
		this.field_72023_ci = minY;
		this.field_72024_cj = minZ;
		this.field_72021_ck = maxX;
		this.field_72022_cl = maxY;
		this.field_72019_cm = maxZ;
	}

	public void func_71902_a(IBlockAccess world, int x, int y, int z) {
	}

	public final double func_83008_x() {
		return this.field_72023_ci;
	}

	public float func_71870_f(IBlockAccess world, int x, int y, int z) {
		return world.func_72801_o(x, y, z);
	}

	public int func_71874_e(IBlockAccess world, int x, int y, int z) {
		return world.func_72802_i(x, y, z, field_71984_q[this.field_71990_ca]);
	}
}
