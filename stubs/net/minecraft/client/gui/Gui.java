// Stand-in for Minecraft 1.6.4's Gui (SRG names): its drawing helpers, which keep the
// rectangles they fill (x1, y1, x2, y2, colour) instead of drawing them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class Gui {
	public static final List<int[]> drawnRects = new ArrayList<int[]>();

	public static void func_73734_a(int x1, int y1, int x2, int y2, int color) {
		drawnRects.add(new int[] {x1, y1, x2, y2, color});
	}

	protected void func_73733_a(int x1, int y1, int x2, int y2, int topColor, int bottomColor) {
		drawnRects.add(new int[] {x1, y1, x2, y2, topColor});
	}

	public void func_73732_a(FontRenderer fontRenderer, String text, int x, int y, int color) {
		fontRenderer.func_78261_a(text, x - fontRenderer.func_78256_a(text) / 2, y, color);
	}
}
