/*
 * The stand-in host's launcher, standing in for Fabric Loader (not the loader's code): reads each
 * fabric.mod.json on the class path, gives its mixin configs to the real Mixin library, loads the
 * game and the mods through a class loader that weaves them, calls the main then the client
 * entrypoints, and runs the console (host.game.Console) on standard input.
 */
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
	/** Loaded child-first and woven; all else comes from the class path as it is. */
	private static final List<String> GAME_PACKAGES =
		List.of("net.minecraft.", "net.fabricmc.fabric.", "com.mojang.", "galvara.", "host.game.");

	static final ClassLoader GAME_LOADER = new GameClassLoader(Launcher.class.getClassLoader());

	private static IMixinTransformer transformer;

	private Launcher() {
	}

	public static void main(String[] args) throws Exception {
		Path gameDir = Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "run");
		Function<String, String> console = boot(gameDir);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
			System.out.println(console.apply(line));
		}
	}

	/** Starts the game with its mods once per JVM, as Mixin allows, and returns its console. */
	@SuppressWarnings("unchecked")
	public static synchronized Function<String, String> boot(Path gameDir) throws Exception {
		FabricLoader.gameDir = gameDir;
		MixinBootstrap.init();
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
			JsonObject mod = readJson(url);
			mods.add(mod);
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		transformer = ((HostMixinService) MixinService.getService()).createTransformer();

		for (String entrypoint : List.of("main", "client")) {
			for (JsonObject mod : mods) {
				for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(entrypoint)) {
					Object initializer = GAME_LOADER.loadClass(name.getAsString()).getConstructor().newInstance();
					if (initializer instanceof ModInitializer main) {
						main.onInitialize();
					} else {
						((ClientModInitializer) initializer).onInitializeClient();
					}
				}
			}
		}
		return (Function<String, String>) GAME_LOADER.loadClass("host.game.Console").getConstructor().newInstance();
	}

	public static JsonObject readJson(URL url) throws IOException {
		try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	static byte[] readClass(String name) throws ClassNotFoundException {
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) {
				throw new ClassNotFoundException(name);
			}
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	/** Loads the game's and the mods' classes itself, through Mixin's transformer. */
	private static final class GameClassLoader extends ClassLoader {
		GameClassLoader(ClassLoader parent) {
			super(parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded == null) {
					byte[] bytes = transformer.transformClassBytes(name, name, readClass(name));
					loaded = defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) {
					resolveClass(loaded);
				}
				return loaded;
			}
		}
	}
}
