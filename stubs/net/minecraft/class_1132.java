// Stand-in for Minecraft's integrated server (not the game's code): the singleplayer server, method_3860() false.
package net.minecraft;

public class class_1132 {
	public boolean method_3860() {
		return false;
	}
}
