// Stand-in for Minecraft's bed rule (not the game's code): sleep is allowed when it is dark or thundering.
package net.minecraft;

public record class_12195() {
	public boolean method_75643(class_1937 level) {
		return level.method_23886() || level.method_8546();
	}
}
