// Stand-in for Minecraft's local player (not the game's code): mirrors the bed state of the server player it plays.
package net.minecraft;

public class class_746 {
	private final class_1657 mirrored;

	public class_746(class_1657 mirrored) {
		this.mirrored = mirrored;
	}

	public boolean method_6113() {
		return mirrored.method_6113();
	}

	public int method_7297() {
		return mirrored.method_7297();
	}
}
