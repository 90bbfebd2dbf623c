// Stand-in for Minecraft's level (not the game's code): its key, time of day, weather and bed rule.
package net.minecraft;

public class class_1937 {
	public static final class_5321<class_1937> field_25179 = new class_5321<>("minecraft:overworld");

	public final class_12195 bedRule = new class_12195();
	public boolean raining;
	public boolean thundering;
	protected long dayTime;
	private final class_5321<class_1937> key;

	public class_1937(class_5321<class_1937> key) {
		this.key = key;
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	public long method_8532() {
		return dayTime;
	}

	/** Bright: the first half of the 24000-tick day. */
	public boolean method_8530() {
		return Math.floorMod(dayTime, 24000L) < 12000L;
	}

	/** Dark: the second half. */
	public boolean method_23886() {
		return !method_8530();
	}

	public boolean method_8419() {
		return raining;
	}

	public boolean method_8546() {
		return thundering;
	}
}
