// Stand-in for Minecraft's game rules (not the game's code): boolean rules by name.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
	public static final String field_19396 = "doDaylightCycle";

	private final Map<String, Boolean> rules = new HashMap<>(Map.of(field_19396, true));

	public boolean method_76185(String rule) {
		return rules.get(rule);
	}

	public void set(String rule, boolean value) {
		rules.put(rule, value);
	}
}
