// Stand-in for Minecraft 1.6.4's I18n (SRG names): the en_US texts of the keys Bug Fix shows;
// an unknown key reads as itself.
package net.minecraft.client.resources;

import java.util.HashMap;
import java.util.Map;

public class I18n {
	private static final Map<String, String> TEXTS = new HashMap<String, String>();

	static {
		TEXTS.put("multiplayer.downloadingTerrain", "Downloading terrain");
		TEXTS.put("menu.generatingTerrain", "Building terrain");
		TEXTS.put("menu.switchingLevel", "Switching worlds");
		TEXTS.put("menu.loadingLevel", "Loading world");
	}

	public static String func_135053_a(String key) {
		String text = TEXTS.get(key);
		return text == null ? key : text;
	}
}
