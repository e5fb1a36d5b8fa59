// Stand-in for Minecraft 1.6.4's FontRenderer (SRG names): 6 pixels a character; keeps what
// it was asked to draw (text, x, y, colour) instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
	public final List<Object[]> drawnStrings = new ArrayList<Object[]>();

	public int func_78256_a(String text) {
		return text == null ? 0 : text.length() * 6;
	}

	public int func_78261_a(String text, int x, int y, int color) {
		this.drawnStrings.add(new Object[] {text, x, y, color});
		return x + this.func_78256_a(text);
	}
}
