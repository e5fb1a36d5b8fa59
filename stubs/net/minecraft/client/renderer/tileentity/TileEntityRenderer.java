// Stand-in for Minecraft 1.6.4's TileEntityRenderer (SRG names): hands a tile entity to the
// special renderer of its class, at its position relative to the viewer.
package net.minecraft.client.renderer.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;

public class TileEntityRenderer {
	public static TileEntityRenderer field_76963_a = new TileEntityRenderer();
	public static double field_76961_b;
	public static double field_76962_c;
	public static double field_76959_d;

	public final Map<Class, TileEntitySpecialRenderer> field_76966_m = new HashMap<Class, TileEntitySpecialRenderer>();

	public void func_76950_a(TileEntity tileEntity, float partialTicks) {
		TileEntitySpecialRenderer renderer = this.field_76966_m.get(tileEntity.getClass());
		if (renderer != null) {
			renderer.func_76894_a(tileEntity, tileEntity.field_70329_l - field_76961_b,
					tileEntity.field_70330_m - field_76962_c, tileEntity.field_70327_n - field_76959_d, partialTicks);
		}
	}
}
