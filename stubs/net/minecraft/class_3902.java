// Stand-in for Minecraft's unit value (not the game's code).
package net.minecraft;

public enum class_3902 {
	field_17274
}
