// Stand-in for Minecraft's text contents (not the game's code).
package net.minecraft;

public interface class_7417 {
}
