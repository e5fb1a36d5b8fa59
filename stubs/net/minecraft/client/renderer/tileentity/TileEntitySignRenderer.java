// Stand-in for Minecraft 1.6.4's TileEntitySignRenderer (SRG names).
package net.minecraft.client.renderer.tileentity;

import net.minecraft.client.model.ModelSign;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntitySign;
import net.minecraft.util.ResourceLocation;

public class TileEntitySignRenderer extends TileEntitySpecialRenderer {
	private static final ResourceLocation field_110638_a = new ResourceLocation("textures/entity/sign.png");
	public final ModelSign field_76910_a = new ModelSign();

	/**
	 * Only the board is drawn here, whereas Minecraft also positions it and draws the sign's text.
	 */
	public void func_76909_a(TileEntitySign sign, double x, double y, double z, float partialTicks) {
		this.func_110628_a(field_110638_a);
		this.field_76910_a.func_78164_a();
	}

	public void func_76894_a(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
		this.func_76909_a((TileEntitySign) tileEntity, x, y, z, partialTicks);
	}
}
