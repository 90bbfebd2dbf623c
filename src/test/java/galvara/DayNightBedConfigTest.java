/*
 * Tests how DayNightBedConfig.load treats a missing, a partial and a malformed galvara.json,
 * pointing FabricLoader at a fresh temporary game folder before each test so no file carries over
 * between tests.
 */
package galvara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galvara.config.DayNightBedConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DayNightBedConfigTest {
	@TempDir
	Path gameDir;
	private Path file;

	@BeforeEach
	void useGameDir() {
		// load resolves its file under gameDir/config, the path kept in file.
		FabricLoader.gameDir = gameDir;
		file = gameDir.resolve("config/galvara.json");
	}

	private static void assertDefaults(DayNightBedConfig config) {
		assertTrue(config.enabled);
		assertFalse(config.resetRestStatOnDayRest);
		assertEquals(13000, config.nightTargetTick);
		assertEquals(1000, config.dayTargetTick);
	}

	@Test
	void aMissingFileIsWrittenWithTheDefaults() {
		assertDefaults(DayNightBedConfig.load());
		// The first load writes the file and the second reads it back; both must give the
		// defaults.
		assertDefaults(DayNightBedConfig.load());
		assertTrue(Files.exists(file));
	}

	@Test
	void theFileSetsItsFieldsAndTheOthersKeepTheirDefaults() throws Exception {
		Files.createDirectories(file.getParent());
		// Gson fills only the two named fields, so nightTargetTick keeps the 13000 set by its
		// field initializer.
		Files.writeString(file, "{\"enabled\": false, \"dayTargetTick\": 2000}");
		DayNightBedConfig config = DayNightBedConfig.load();
		assertFalse(config.enabled);
		assertEquals(2000, config.dayTargetTick);
		assertEquals(13000, config.nightTargetTick);
	}

	@Test
	void aBrokenFileIsLoggedAndTheDefaultsAreUsed() throws Exception {
		Files.createDirectories(file.getParent());
		Files.writeString(file, "{\"enabled\": ");
		// A one-slot array lets the lambda hand out its result, since a lambda can't assign a
		// local variable.
		DayNightBedConfig[] loaded = new DayNightBedConfig[1];
		// The warning is found in the output that Host.capture collects while load runs.
		String printed = Host.capture(() -> loaded[0] = DayNightBedConfig.load());
		assertTrue(printed.contains("[WARN] Could not read"));
		assertDefaults(loaded[0]);
	}
}
