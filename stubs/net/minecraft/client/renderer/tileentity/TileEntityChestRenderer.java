// Stand-in for Minecraft 1.6.4's TileEntityChestRenderer (SRG names): a single or double chest
// model with its texture (a double chest is drawn from its negative-side half).
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelChest;
import net.minecraft.client.model.ModelLargeChest;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TileEntityChestRenderer extends TileEntitySpecialRenderer {
	private static final ResourceLocation field_110637_a = new ResourceLocation("textures/entity/chest/normal_double.png");
	private static final ResourceLocation field_110631_g = new ResourceLocation("textures/entity/chest/normal.png");
	public final ModelChest field_76913_a = new ModelChest();
	public final ModelChest field_76912_c = new ModelLargeChest();

	/**
	 * This stub applies no translation, facing rotation or lid angle, so x, y, z and partialTicks
	 * go unused, unlike Minecraft's renderer.
	 */
	public void func_76911_a(TileEntityChest chest, double x, double y, double z, float partialTicks) {
		chest.func_70418_i();
		if (chest.field_70421_d != null || chest.field_70423_b != null) {
			return;
		}
		boolean large = chest.field_70331_k.func_72796_p(chest.field_70329_l + 1, chest.field_70330_m, chest.field_70327_n) instanceof TileEntityChest
				|| chest.field_70331_k.func_72796_p(chest.field_70329_l, chest.field_70330_m, chest.field_70327_n + 1) instanceof TileEntityChest;
		ModelChest model;
		if (large) {
			this.func_110628_a(field_110637_a);
			model = this.field_76912_c;
		} else {
			this.func_110628_a(field_110631_g);
			model = this.field_76913_a;
		}
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		model.func_78231_a();
	}

	public void func_76894_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
		this.func_76911_a((TileEntityChest) tileEntity, x, y, z, partialTicks);
	}
}
