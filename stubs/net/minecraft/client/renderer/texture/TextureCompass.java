// Stand-in for Minecraft 1.6.4's TextureCompass (SRG names): shows the frame for the viewer's yaw.
package net.minecraft.client.renderer.texture;

import net.minecraft.world.World;

public class TextureCompass extends TextureAtlasSprite {
	public TextureCompass(String name) {
		super(name);
	}

	public void func_94241_a(World world, double x, double z, double yaw, boolean itemFrame, boolean instant) {
		int frames = this.field_110976_a.size();
		this.field_110973_g = ((int) Math.floor(yaw / 360.0D * frames) % frames + frames) % frames;
		TextureUtil.func_110998_a(this.func_110965_a(this.field_110973_g), this.field_130223_c, this.field_130224_d,
				this.field_110975_c, this.field_110974_d, false, false);
	}
}
