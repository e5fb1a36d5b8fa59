// Stand-in for Minecraft 1.6.4's TextureManager (SRG names): a GL texture id per location;
// atlases are built when loaded and rebuilt on a resource reload.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.ResourceManager;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class TextureManager {
	private final Map<ResourceLocation, Integer> field_110585_a = new HashMap<ResourceLocation, Integer>();
	private final Map<ResourceLocation, TextureMap> atlases = new HashMap<ResourceLocation, TextureMap>();
	private ResourceManager field_110582_d;

	public TextureManager(ResourceManager manager) {
		this.field_110582_d = manager;
	}

	public void func_130088_a(ResourceLocation location, TextureMap atlas) {
		this.atlases.put(location, atlas);
		atlas.func_110551_a(this.field_110582_d);
		this.field_110585_a.put(location, atlas.func_110552_b());
	}

	public TextureMap getAtlas(ResourceLocation location) {
		return this.atlases.get(location);
	}

	/**
	 * This stub only allocates an empty id for an unknown location, whereas Minecraft creates a
	 * texture and loads its image before binding it.
	 */
	public void func_110577_a(ResourceLocation location) {
		Integer id = this.field_110585_a.get(location);
		if (id == null) {
			id = TextureUtil.func_110996_a();
			this.field_110585_a.put(location, id);
		}
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
	}

	public void func_110549_a(ResourceManager manager) {
		this.field_110582_d = manager;
		for (TextureMap atlas : this.atlases.values()) {
			atlas.func_110551_a(manager);
		}
	}
}
