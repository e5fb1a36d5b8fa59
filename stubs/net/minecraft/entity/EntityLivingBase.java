// Stand-in for Minecraft 1.6.4's EntityLivingBase (SRG names): damage, death and its rewards.
package net.minecraft.entity;

import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
	public int field_70737_aN;
	public int field_70725_aQ;
	public float field_70739_aP;
	public float field_70735_aL;
	private float health = 20.0F;
	/** Damage reduction in 1/25 steps from armour enchantments and Resistance. */
	public int protection;

	public EntityLivingBase(World world) {
		super(world);
	}

	public float func_110143_aJ() {
		return this.health;
	}

	public void func_70606_j(float health) {
		this.health = health;
	}

	public boolean func_70631_g_() {
		return false;
	}

	public void func_70071_h_() {
		if (!this.field_70170_p.field_72995_K) {
			this.func_70626_be();
		}
	}

	protected void func_70626_be() {
	}

	/**
	 * The amount is ignored here and health is never lowered, whereas Minecraft's method applies
	 * the damage.
	 */
	public boolean func_70097_a(DamageSource source, float amount) {
		if (this.field_70170_p.field_72995_K) {
			return false;
		}
		this.field_70737_aN = 10;
		this.field_70739_aP = (int) (Math.random() * 2.0D) * 180;
		return true;
	}

	public float func_70672_c(DamageSource source, float damage) {
		return damage * (25 - this.protection) / 25.0F;
	}

	protected int func_70693_a(EntityPlayer player) {
		return 0;
	}

	protected void func_70609_aI() {
		if (++this.field_70725_aQ == 20 && !this.field_70170_p.field_72995_K && !this.func_70631_g_()) {
			this.field_70170_p.func_72838_d(new EntityXPOrb(this.field_70170_p, this.func_70693_a(null)));
		}
	}

	public void func_70645_a(DamageSource source) {
		if (!this.field_70170_p.field_72995_K && !this.func_70631_g_()) {
			this.func_70628_a(true, 0);
		}
	}

	protected void func_70628_a(boolean recentlyHit, int looting) {
	}

	public void func_70669_a(ItemStack stack) {
		for (int i = 0; i < 5; i++) {
			this.field_70170_p.func_72869_a("iconcrack_" + stack.func_77973_b().field_77779_bT, this.field_70165_t, this.field_70163_u, this.field_70161_v, 0, 0.05D, 0);
		}
	}
}
