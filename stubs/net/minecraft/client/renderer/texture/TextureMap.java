// Stand-in for Minecraft 1.6.4's TextureMap (SRG names): the block atlas. loadTextureAtlas
// registers the blocks' icons, loads each sprite (a missing one is left out), stitches them
// with the missing-texture sprite, allocates the atlas and uploads every sprite's first frame.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.resources.ResourceManager;
import net.minecraft.util.Icon;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureMap implements IconRegister {
	public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

	private final String field_94254_c;
	private final Map<String, TextureAtlasSprite> field_110574_e = new LinkedHashMap<String, TextureAtlasSprite>();
	private final List<TextureAtlasSprite> field_94258_i = new ArrayList<TextureAtlasSprite>();
	private final TextureAtlasSprite field_94249_f = new TextureAtlasSprite("missingno");
	private int glTextureId = -1;

	/**
	 * The texture type is ignored here and only the blocks' icons are registered, whereas
	 * Minecraft's map registers the items' icons for the item atlas.
	 */
	public TextureMap(int textureType, String basePath) {
		this.field_94254_c = basePath;
		int[] checker = new int[256];
		for (int i = 0; i < checker.length; i++) {
			checker[i] = ((i >> 3 ^ i >> 7) & 1) == 0 ? 0xFFF800F8 : 0xFF000000;
		}
		this.field_94249_f.field_130223_c = 16;
		this.field_94249_f.field_130224_d = 16;
		this.field_94249_f.field_110976_a.add(checker);
	}

	public int func_110552_b() {
		if (this.glTextureId == -1) {
			this.glTextureId = TextureUtil.func_110996_a();
		}
		return this.glTextureId;
	}

	public void func_110551_a(ResourceManager manager) {
		this.func_110571_b(manager);
	}

	public void func_110571_b(ResourceManager manager) {
		for (Block block : Block.field_71973_m) {
			if (block != null) {
				block.func_94332_a(this);
			}
		}
		// The atlas limit is fixed at 4096 here, whereas Minecraft uses the largest texture size
		// the graphics driver reports.
		Stitcher stitcher = new Stitcher(4096);
		this.field_94258_i.clear();
		for (TextureAtlasSprite sprite : this.field_110574_e.values()) {
			try {
				sprite.func_130100_a(manager, new ResourceLocation(this.field_94254_c + "/" + sprite.func_94215_i() + ".png"));
			} catch (IOException e) {
				// A sprite that fails to load is left out of the atlas here, whereas Minecraft
				// copies the missing texture into such a sprite after stitching.
				System.out.println("Using missing texture, unable to load: " + sprite.func_94215_i());
				continue;
			}
			stitcher.func_110934_a(sprite);
		}
		stitcher.func_110934_a(this.field_94249_f);
		stitcher.func_94305_f();
		TextureUtil.func_110991_a(this.func_110552_b(), stitcher.func_110935_a(), stitcher.func_110936_b());
		for (Object placed : stitcher.func_94309_g()) {
			TextureAtlasSprite sprite = (TextureAtlasSprite) placed;
			TextureUtil.func_110998_a(sprite.func_110965_a(0), sprite.func_94211_a(), sprite.func_94216_b(),
					sprite.func_130010_a(), sprite.func_110967_i(), false, false);
			if (sprite.func_110970_k() > 1) {
				this.field_94258_i.add(sprite);
			}
		}
	}

	public void func_94248_c() {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.func_110552_b());
		for (TextureAtlasSprite sprite : this.field_94258_i) {
			sprite.func_94219_l();
		}
	}

	public TextureAtlasSprite func_110572_b(String name) {
		return this.field_110574_e.get(name);
	}

	public Icon func_94245_a(String name) {
		TextureAtlasSprite sprite = this.field_110574_e.get(name);
		if (sprite == null) {
			sprite = new TextureAtlasSprite(name);
			this.field_110574_e.put(name, sprite);
		}
		return sprite;
	}
}
