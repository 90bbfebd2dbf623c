// Stand-in for Minecraft's statistic (not the game's code): a statistic's identity.
package net.minecraft;

public class class_3445<T> {
}
