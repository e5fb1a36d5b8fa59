// Stand-in for Minecraft 1.6.4's TextureAtlasSprite (SRG names): a sprite's frames, loaded
// from a PNG of square frames stacked vertically, its place in the atlas and its animation.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.resources.ResourceManager;
import net.minecraft.util.Icon;
import net.minecraft.util.ResourceLocation;

public class TextureAtlasSprite implements Icon {
	private final String field_110984_i;
	protected List field_110976_a = new ArrayList();
	protected int field_110975_c;
	protected int field_110974_d;
	protected int field_130223_c;
	protected int field_130224_d;
	protected int field_110973_g;

	public TextureAtlasSprite(String name) {
		this.field_110984_i = name;
	}

	public void func_130100_a(ResourceManager manager, ResourceLocation location) throws IOException {
		BufferedImage image = ImageIO.read(manager.func_110536_a(location).func_110527_b());
		int size = image.getWidth();
		this.field_130223_c = size;
		this.field_130224_d = size;
		this.field_110976_a.clear();
		for (int top = 0; top + size <= image.getHeight(); top += size) {
			int[] frame = new int[size * size];
			image.getRGB(0, top, size, size, frame, 0, size);
			this.field_110976_a.add(frame);
		}
	}

	/**
	 * The atlas size and the rotated flag are ignored here, whereas Minecraft's sprite also
	 * computes its texture coordinates from them.
	 */
	public void func_110971_a(int atlasWidth, int atlasHeight, int originX, int originY, boolean rotated) {
		this.field_110975_c = originX;
		this.field_110974_d = originY;
	}

	public int func_130010_a() {
		return this.field_110975_c;
	}

	public int func_110967_i() {
		return this.field_110974_d;
	}

	public int func_94211_a() {
		return this.field_130223_c;
	}

	public int func_94216_b() {
		return this.field_130224_d;
	}

	public String func_94215_i() {
		return this.field_110984_i;
	}

	public int func_110970_k() {
		return this.field_110976_a.size();
	}

	public int[] func_110965_a(int frame) {
		return (int[]) this.field_110976_a.get(frame);
	}

	/**
	 * This stub moves on one frame per call, whereas Minecraft's sprite follows the frame order
	 * and times in its animation metadata.
	 */
	public void func_94219_l() {
		if (this.field_110976_a.size() > 1) {
			this.field_110973_g = (this.field_110973_g + 1) % this.field_110976_a.size();
			TextureUtil.func_110998_a(this.func_110965_a(this.field_110973_g), this.field_130223_c, this.field_130224_d,
					this.field_110975_c, this.field_110974_d, false, false);
		}
	}
}
