// Stand-in for Minecraft's registry key (not the game's code): a level's key by its id.
package net.minecraft;

public record class_5321<T>(String method_29177) {
}
