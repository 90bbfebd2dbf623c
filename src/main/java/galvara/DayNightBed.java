/*
 * Loads the configuration at mod start and hands it to DayNightBedConfig.set before logging; the
 * sleep classes read their settings through DayNightBedConfig.get on each check.
 */
package galvara;

import galvara.config.DayNightBedConfig;

import net.fabricmc.api.ModInitializer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DayNightBed implements ModInitializer {
	public static final String MOD_ID = "galvara";
	public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		DayNightBedConfig config = DayNightBedConfig.load();
		DayNightBedConfig.set(config);
		LOGGER.info("Day Night Bed initialized");
	}
}
