// Stand-in for Minecraft 1.6.4's GameRules (SRG names): named rules, doDaylightCycle on by default.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	private final Map<String, String> rules = new HashMap<String, String>();

	public GameRules() {
		this.rules.put("doDaylightCycle", "true");
	}

	public void func_82764_b(String rule, String value) {
		this.rules.put(rule, value);
	}

	public boolean func_82766_b(String rule) {
		return Boolean.parseBoolean(this.rules.get(rule));
	}
}
