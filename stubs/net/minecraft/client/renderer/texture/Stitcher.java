// Stand-in for Minecraft 1.6.4's Stitcher (SRG names): packs the sprites' slots in rows,
// tallest first, into a power-of-two atlas, and places each sprite at its slot.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Stitcher {
	private final List<StitchHolder> field_94319_a = new ArrayList<StitchHolder>();
	private final Map<StitchHolder, int[]> slots = new LinkedHashMap<StitchHolder, int[]>();
	private final int field_94316_e;
	private int field_94318_c;
	private int field_94315_d;

	public Stitcher(int maxSize) {
		this.field_94316_e = maxSize;
	}

	public int func_110935_a() {
		return this.field_94318_c;
	}

	public int func_110936_b() {
		return this.field_94315_d;
	}

	public void func_110934_a(TextureAtlasSprite sprite) {
		this.field_94319_a.add(new StitchHolder(sprite));
	}

	public void func_94305_f() {
		// Minecraft's holders also break height ties by width and name; here ties keep insertion
		// order.
		Collections.sort(this.field_94319_a, new Comparator<StitchHolder>() {
			public int compare(StitchHolder a, StitchHolder b) {
				return b.func_94199_b() - a.func_94199_b();
			}
		});
		int area = 0;
		int widest = 0;
		for (StitchHolder holder : this.field_94319_a) {
			area += holder.func_94197_a() * holder.func_94199_b();
			widest = Math.max(widest, holder.func_94197_a());
		}
		int width = Integer.highestOneBit(Math.max(widest, (int) Math.ceil(Math.sqrt(area))) * 2 - 1);
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		this.slots.clear();
		for (StitchHolder holder : this.field_94319_a) {
			if (x + holder.func_94197_a() > width) {
				x = 0;
				y += rowHeight;
				rowHeight = 0;
			}
			this.slots.put(holder, new int[] {x, y});
			x += holder.func_94197_a();
			rowHeight = Math.max(rowHeight, holder.func_94199_b());
		}
		this.field_94318_c = width;
		this.field_94315_d = Integer.highestOneBit(Math.max(1, y + rowHeight) * 2 - 1);
		if (width > this.field_94316_e || this.field_94315_d > this.field_94316_e) {
			// Minecraft throws its own StitcherException here.
			throw new IllegalStateException("Unable to fit the sprites into " + this.field_94316_e + "x" + this.field_94316_e);
		}
	}

	public List func_94309_g() {
		List sprites = new ArrayList();
		for (Map.Entry<StitchHolder, int[]> slot : this.slots.entrySet()) {
			TextureAtlasSprite sprite = slot.getKey().func_98150_a();
			// Sprites are never rotated here, unlike Minecraft's stitcher, which may rotate them
			// to fit.
			sprite.func_110971_a(this.field_94318_c, this.field_94315_d, slot.getValue()[0], slot.getValue()[1], false);
			sprites.add(sprite);
		}
		return sprites;
	}
}
