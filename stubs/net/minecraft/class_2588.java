// Stand-in for Minecraft's translatable text contents (not the game's code): a lang key and its arguments.
package net.minecraft;

public record class_2588(String method_11022, Object[] method_11023) implements class_7417 {
}
