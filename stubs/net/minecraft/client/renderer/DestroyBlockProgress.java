// Stand-in for Minecraft 1.6.4's DestroyBlockProgress (SRG names): a block being broken and its stage.
package net.minecraft.client.renderer;

public class DestroyBlockProgress {
	private final int x;
	private final int y;
	private final int z;
	private int damage;

	public DestroyBlockProgress(int breakerId, int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int func_73110_b() {
		return this.x;
	}

	public int func_73109_c() {
		return this.y;
	}

	public int func_73108_d() {
		return this.z;
	}

	public void func_73107_a(int damage) {
		this.damage = Math.min(damage, 10);
	}

	public int func_73106_e() {
		return this.damage;
	}
}
