// Stand-in for Minecraft 1.6.4's StitchHolder (SRG names): a sprite's slot size, rounded up by ceil16.
package net.minecraft.client.renderer.texture;

public class StitchHolder {
	private final TextureAtlasSprite field_98151_a;
	private final int field_94204_c;

	public StitchHolder(TextureAtlasSprite sprite) {
		this.field_98151_a = sprite;
		this.field_94204_c = 0;
	}

	public TextureAtlasSprite func_98150_a() {
		return this.field_98151_a;
	}

	public int func_94197_a() {
		return this.func_94193_b(this.field_98151_a.func_94211_a());
	}

	public int func_94199_b() {
		return this.func_94193_b(this.field_98151_a.func_94216_b());
	}

	private int func_94193_b(int size) {
		int unit = 1 << this.field_94204_c;
		return (size + unit - 1) / unit * unit;
	}
}
