// Stand-in for Minecraft 1.6.4's Entity (SRG names): position, motion, rotation and the
// data watcher, with the members Bug Fix and its patched stand-ins use.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
	private static int nextEntityID;

	public int field_70157_k = nextEntityID++;
	public World field_70170_p;
	public double field_70169_q;
	public double field_70167_r;
	public double field_70166_s;
	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public double field_70159_w;
	public double field_70181_x;
	public double field_70179_y;
	public float field_70177_z;
	public float field_70125_A;
	public float field_70126_B;
	public float field_70127_C;
	public double field_70142_S;
	public double field_70137_T;
	public double field_70136_U;
	public float field_70130_N = 0.6F;
	public float field_70131_O = 1.8F;
	public int field_70118_ct;
	public int field_70117_cu;
	public int field_70116_cv;
	public int field_71093_bK;
	public int field_71088_bW;
	protected boolean field_71087_bX;
	protected DataWatcher field_70180_af = new DataWatcher();

	public Entity(World world) {
		this.field_70170_p = world;
		this.func_70088_a();
	}

	protected void func_70088_a() {
	}

	public DataWatcher func_70096_w() {
		return this.field_70180_af;
	}

	/**
	 * Only the coordinates change here, whereas Minecraft also moves the entity's bounding box.
	 */
	public void func_70107_b(double x, double y, double z) {
		this.field_70165_t = x;
		this.field_70163_u = y;
		this.field_70161_v = z;
	}

	public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
		this.field_70169_q = this.field_70165_t = x;
		this.field_70167_r = this.field_70163_u = y;
		this.field_70166_s = this.field_70161_v = z;
		this.field_70177_z = yaw;
		this.field_70125_A = pitch;
	}

	public void func_70056_a(double x, double y, double z, float yaw, float pitch, int increments) {
		this.func_70107_b(x, y, z);
		this.field_70177_z = yaw;
		this.field_70125_A = pitch;
	}

	public float func_70047_e() {
		return 0.0F;
	}

	/**
	 * This always returns false here, whereas Minecraft reads the invisible flag from the data
	 * watcher.
	 */
	public boolean func_82150_aj() {
		return false;
	}

	public void func_70071_h_() {
	}

	/** The brightness of the light at the entity's eyes. */
	public float func_70013_c(float partialTicks) {
		return this.field_70170_p.func_72801_o((int) Math.floor(this.field_70165_t),
				(int) Math.floor(this.field_70163_u + this.field_70131_O * 0.66D), (int) Math.floor(this.field_70161_v));
	}

	public int func_82147_ab() {
		return 900;
	}
}
