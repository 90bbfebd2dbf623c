package galvara.sleep;

import galvara.config.DayNightBedConfig;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Decides whether resting in the overworld during a day without thunder skips the rest stat reset. */
public final class RestStatPolicy {
	private RestStatPolicy() {
	}

	/**
	 * Skips only when the mod is enabled, the level is the overworld, there is no thunder, it is
	 * day, and resetRestStatOnDayRest is false.
	 */
	public static boolean shouldSkipRestStatReset(class_3222 player) {
		DayNightBedConfig config = DayNightBedConfig.get();
		if (!config.enabled) {
			return false;
		}

		class_3218 level = player.method_51469();
		if (!SleepContextFactory.isOverworld(level)) {
			return false;
		}
		if (level.method_8546()) {
			return false;
		}
		if (!SleepContextFactory.isDay(level)) {
			return false;
		}
		return !config.resetRestStatOnDayRest;
	}
}
