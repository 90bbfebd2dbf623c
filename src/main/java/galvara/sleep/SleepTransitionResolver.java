/*
 * Decides which time transition a sleep attempt triggers and the tick it aims for. resolve applies
 * its guards in order (config present and enabled, overworld, daylight cycle on) before choosing
 * by weather and then by time of day, and targetTick maps that result to a tick taken from the
 * config.
 */
package galvara.sleep;

import galvara.config.DayNightBedConfig;

import java.util.OptionalLong;

public final class SleepTransitionResolver {
    private SleepTransitionResolver() {
    }

    public static SleepTransitionResult resolve(SleepContext context) {
        DayNightBedConfig config = context.config();
        if (config == null || !config.enabled) {
            return SleepTransitionResult.NO_OP;
        }
        if (!context.overworld()) {
            return SleepTransitionResult.NO_OP;
        }
        if (!context.doDaylightCycle()) {
            return SleepTransitionResult.NO_OP;
        }
        // Thunder is checked before day or night, so a storm yields STORM_SKIP_MORNING even in
        // daytime.
        if (context.isThundering()) {
            return SleepTransitionResult.STORM_SKIP_MORNING;
        }
        if (context.isDay()) {
            return SleepTransitionResult.TO_NIGHT;
        }
        if (context.isNight()) {
            return SleepTransitionResult.TO_DAY;
        }
        // A level reporting neither day nor night falls through to NO_OP.
        return SleepTransitionResult.NO_OP;
    }

    public static OptionalLong targetTick(SleepTransitionResult result, DayNightBedConfig config) {
        return switch (result) {
            case TO_NIGHT -> OptionalLong.of(config.nightTargetTick);
            // A storm skip shares dayTargetTick, landing on the same tick as a normal night skip.
            case TO_DAY, STORM_SKIP_MORNING -> OptionalLong.of(config.dayTargetTick);
            case NO_OP -> OptionalLong.empty();
        };
    }

    public static boolean isStorm(SleepContext context) {
        return context.isThundering();
    }
}
