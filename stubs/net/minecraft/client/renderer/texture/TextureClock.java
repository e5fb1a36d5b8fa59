// Stand-in for Minecraft 1.6.4's TextureClock (SRG names): each update shows the next frame.
package net.minecraft.client.renderer.texture;

public class TextureClock extends TextureAtlasSprite {
	public TextureClock(String name) {
		super(name);
	}

	public void func_94219_l() {
		this.field_110973_g = (this.field_110973_g + 1) % this.field_110976_a.size();
		TextureUtil.func_110998_a(this.func_110965_a(this.field_110973_g), this.field_130223_c, this.field_130224_d,
				this.field_110975_c, this.field_110974_d, false, false);
	}
}
