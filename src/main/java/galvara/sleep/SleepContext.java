/*
 * Record of the level flags and the config that SleepTransitionResolver.resolve reads;
 * SleepContextFactory.fromLevel builds it, and of simply forwards to the canonical constructor.
 */
package galvara.sleep;

import galvara.config.DayNightBedConfig;

public record SleepContext(
	boolean overworld,
	boolean isDay,
	boolean isNight,
	boolean isThundering,
	boolean isRaining,
	boolean doDaylightCycle,
	DayNightBedConfig config
) {
	public static SleepContext of(
		boolean overworld,
		boolean isDay,
		boolean isNight,
		boolean isThundering,
		boolean isRaining,
		boolean doDaylightCycle,
		DayNightBedConfig config
	) {
		return new SleepContext(overworld, isDay, isNight, isThundering, isRaining, doDaylightCycle, config);
	}
}
