/*
 * Builds a SleepContext for a server level from its overworld, day and night checks, two further
 * level readings, one game rule value and the DayNightBedConfig returned by
 * DayNightBedConfig.get().
 */
package galvara.sleep;

import galvara.config.DayNightBedConfig;

import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

public final class SleepContextFactory {
    private SleepContextFactory() {
    }

    public static SleepContext fromLevel(class_3218 level) {
        // The config is fetched once per call, so each context carries whatever config was current
        // when it was built.
        DayNightBedConfig config = DayNightBedConfig.get();
        return SleepContext.of(
            isOverworld(level),
            isDay(level),
            isNight(level),
            level.method_8546(),
            level.method_8419(),
            level.method_64395().method_76185(class_1928.field_19396),
            config
        );
    }

    public static boolean isOverworld(class_1937 level) {
        // A level counts as overworld only when its method_27983 key equals
        // class_1937.field_25179.
        return level.method_27983().equals(class_1937.field_25179);
    }

    public static boolean isDay(class_1937 level) {
        return level.method_8530();
    }

    public static boolean isNight(class_1937 level) {
        return level.method_23886();
    }
}
