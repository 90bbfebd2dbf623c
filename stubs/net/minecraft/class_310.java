// Stand-in for Minecraft's client (not the game's code): the local player, its level, the gui and the integrated server (null when connected to a remote one).
package net.minecraft;

public class class_310 {
	public final class_746 field_1724;
	public final class_1937 field_1687;
	public final class_329 field_1705;
	private final class_1132 server;

	public class_310(class_1132 server, class_746 player, class_1937 level) {
		this.server = server;
		this.field_1724 = player;
		this.field_1687 = level;
		this.field_1705 = new class_329(this);
	}

	public boolean method_1542() {
		return server != null;
	}

	public class_1132 method_1576() {
		return server;
	}
}
