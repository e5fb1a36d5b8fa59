// Stand-in for Minecraft 1.6.4's Material (SRG names): whether a material blocks movement.
package net.minecraft.block.material;

public class Material {
	public static final Material field_76249_a = new Material(false);
	public static final Material field_76244_g = new Material(false);
	public static final Material field_76256_h = new Material(false);
	public static final Material field_76246_e = new Material(true);
	public static final Material field_76245_d = new Material(true);
	public static final Material field_76264_q = new Material(true);

	private final boolean blocksMovement;

	/**
	 * Minecraft's Material constructor takes a map colour; this stub fixes blocksMovement
	 * directly.
	 */
	public Material(boolean blocksMovement) {
		this.blocksMovement = blocksMovement;
	}

	public boolean func_76230_c() {
		return this.blocksMovement;
	}
}
