// Stand-in for Fabric Loader's API (not the loader's code): the config folder of the game folder.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	/** The game folder, set by the launcher. */
	public static Path gameDir = Path.of("run");

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public Path getConfigDir() {
		return gameDir.resolve("config");
	}
}
