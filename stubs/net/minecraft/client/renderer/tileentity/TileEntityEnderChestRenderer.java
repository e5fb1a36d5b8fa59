// Stand-in for Minecraft 1.6.4's TileEntityEnderChestRenderer (SRG names).
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelChest;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityEnderChest;
import net.minecraft.util.ResourceLocation;

public class TileEntityEnderChestRenderer extends TileEntitySpecialRenderer {
	private static final ResourceLocation field_110637_a = new ResourceLocation("textures/entity/chest/ender.png");
	public final ModelChest field_76900_b = new ModelChest();

	/**
	 * There is no translation, facing rotation or lid angle here, unlike Minecraft's renderer.
	 */
	public void func_76899_a(TileEntityEnderChest chest, double x, double y, double z, float partialTicks) {
		this.func_110628_a(field_110637_a);
		this.field_76900_b.func_78231_a();
	}

	public void func_76894_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
		this.func_76899_a((TileEntityEnderChest) tileEntity, x, y, z, partialTicks);
	}
}
