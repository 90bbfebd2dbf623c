package galvara.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import galvara.DayNightBed;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, read from galvara.json in the loader's config folder. Fields left out of the
 * file keep the defaults below.
 */
public class DayNightBedConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static DayNightBedConfig current;

	public boolean enabled = true;
	/** When true, a day rest resets the time-since-rest statistic as a night sleep does. */
	public boolean resetRestStatOnDayRest = false;
	/** Where a day rest ends: Minecraft's own night time. */
	public long nightTargetTick = 13000;
	/** Where a night sleep or a storm skip ends: Minecraft's own day time. */
	public long dayTargetTick = 1000;

	/**
	 * A missing file is written with the defaults. A file that can't be read or parsed is logged
	 * and the defaults are used.
	 */
	public static DayNightBedConfig load() {
		Path file = FabricLoader.getInstance().getConfigDir().resolve(DayNightBed.MOD_ID + ".json");
		try {
			if (Files.notExists(file)) {
				DayNightBedConfig defaults = new DayNightBedConfig();
				Files.createDirectories(file.getParent());
				Files.writeString(file, GSON.toJson(defaults));
				return defaults;
			}
			try (Reader reader = Files.newBufferedReader(file)) {
				DayNightBedConfig config = GSON.fromJson(reader, DayNightBedConfig.class);
				// An empty file parses to null.
				return config != null ? config : new DayNightBedConfig();
			}
		} catch (IOException | JsonParseException e) {
			DayNightBed.LOGGER.warn("Could not read {}, using the defaults: {}", file, e.getMessage());
			return new DayNightBedConfig();
		}
	}

	public static DayNightBedConfig get() {
		return current;
	}

	public static void set(DayNightBedConfig config) {
		current = config;
	}
}
