package galvara;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

/**
 * Starts the stand-in host once per JVM (each test class runs in its own) and drives it through its
 * console, as a player would. Names no woven type: those live in the host's class loader.
 */
final class Host {
	static Path gameDir;
	private static Function<String, String> console;

	private Host() {
	}

	/** Starts the host on a new game folder, with a settings file when settings is not null. Returns what the start printed. */
	static String boot(String settings) throws Exception {
		gameDir = Files.createTempDirectory("game");
		if (settings != null) {
			Files.createDirectories(gameDir.resolve("config"));
			Files.writeString(gameDir.resolve("config/galvara.json"), settings);
		}
		return capture(() -> console = Launcher.boot(gameDir));
	}

	/** Runs the commands; returns their replies and all that they printed, in order. */
	static String run(String... commands) throws Exception {
		return capture(() -> {
			for (String command : commands) {
				System.out.println(console.apply(command));
			}
			return null;
		});
	}

	static List<String> overlays(String printed) {
		return printed.lines().filter(line -> line.startsWith("[overlay] ")).map(line -> line.substring(10)).toList();
	}

	static String capture(Callable<?> action) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			action.call();
		} finally {
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}
}
