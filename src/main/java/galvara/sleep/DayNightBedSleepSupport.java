/*
 * Holds per-server-level sleep state and decides how sleeping changes the time. resolveCanSleep
 * and shouldDeferTimeAdvanceToWake share three gates: config enabled, overworld, and game rule
 * field_19396. On the vanilla skip, the advance is either applied at once or parked in
 * PENDING_VANILLA_DAWN, and tryApplyTimeOnWake applies it once per level when a sleeper wakes. The
 * recorded transition later decides the weather reset, and endSleepTick clears all three maps at
 * the end of each tick. Weak keys let levels that are no longer referenced elsewhere drop out of
 * the maps.
 */
package galvara.sleep;

import galvara.config.DayNightBedConfig;

import java.util.Collections;
import java.util.Map;
import java.util.OptionalLong;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_12195;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class DayNightBedSleepSupport {

	/**
	 * Result of the last applied advance per level; read by the weather redirect and cleared at
	 * the end of the tick.
	 */
	private static final Map<class_3218, SleepTransitionResult> LAST_SLEEP_TRANSITION =
		new WeakHashMap<>();

	private static final Map<class_3218, Long> PENDING_VANILLA_DAWN =
		new WeakHashMap<>();

	/**
	 * Levels that already had a wake-time advance in this cycle; add returning false blocks a
	 * second advance when another sleeper wakes.
	 */
	private static final Set<class_3218> TIME_ADVANCE_APPLIED =
		Collections.newSetFromMap(new WeakHashMap<>());

	private DayNightBedSleepSupport() {
	}

	public static boolean resolveCanSleep(class_12195 bedRule, class_3218 level) {
		if (!DayNightBedConfig.get().enabled) {
			return bedRule.method_75643(level);
		}
		if (!SleepContextFactory.isOverworld(level)) {
			return bedRule.method_75643(level);
		}
		if (!level.method_64395().method_76185(class_1928.field_19396)) {
			return bedRule.method_75643(level);
		}
		// With all three gates passed, sleeping is allowed at any time, whatever the vanilla rule
		// says.
		return true;
	}

	/** True when the sleep time advance is postponed until sleepers wake instead of applied on the vanilla skip path. */
	public static boolean shouldDeferTimeAdvanceToWake(class_3218 level) {
		if (!DayNightBedConfig.get().enabled) {
			return false;
		}
		if (!SleepContextFactory.isOverworld(level)) {
			return false;
		}
		if (!level.method_64395().method_76185(class_1928.field_19396)) {
			return false;
		}
		// NO_OP leaves vanilla's skip in place; any other result defers the advance to the wake.
		SleepTransitionResult result = SleepTransitionResolver.resolve(SleepContextFactory.fromLevel(level));
		return result != SleepTransitionResult.NO_OP;
	}

	public static void markSleepCompletionPending(class_3218 level, long vanillaDawnTime) {
		PENDING_VANILLA_DAWN.put(level, vanillaDawnTime);
		BedInteractionLogger.sleepCompletionPending(level, vanillaDawnTime);
	}

	public static void resetSleepCycle(class_3218 level) {
		PENDING_VANILLA_DAWN.remove(level);
		TIME_ADVANCE_APPLIED.remove(level);
		LAST_SLEEP_TRANSITION.remove(level);
	}

	public static void tryApplyTimeOnWake(class_3222 player) {
		// A wake where method_7276 is false is logged as early-exit and never applies the advance.
		if (!player.method_7276()) {
			BedInteractionLogger.timeAdvanceDeferredOnWake(player, "early-exit");
			return;
		}
		class_3218 level = player.method_51469();
		if (!shouldDeferTimeAdvanceToWake(level)) {
			return;
		}
		if (!TIME_ADVANCE_APPLIED.add(level)) {
			BedInteractionLogger.timeAdvanceDeferredOnWake(player, "already-applied");
			return;
		}
		// Without a pending dawn, for example after the tick-tail clear removed it, the next dawn
		// is computed from the current time.
		Long pendingDawn = PENDING_VANILLA_DAWN.remove(level);
		long vanillaDawn = pendingDawn != null
			? pendingDawn
			: computeVanillaDawnTime(level.method_8532());
		BedInteractionLogger.timeAdvanceDeferredOnWake(player, "applying");
		applySleepTimeAdvance(level, vanillaDawn);
	}

	public static void applySleepTimeAdvance(class_3218 level, long vanillaDawnTime) {
		long before = level.method_8532();
		SleepContext context = SleepContextFactory.fromLevel(level);
		SleepTransitionResult result = SleepTransitionResolver.resolve(context);
		// The result is recorded before the target check, so a result with no target still counts
		// for the weather decision.
		LAST_SLEEP_TRANSITION.put(level, result);

		OptionalLong target = SleepTransitionResolver.targetTick(result, context.config());
		if (target.isEmpty()) {
			BedInteractionLogger.sleepTimeAdvanceSkipped(level, result);
			// With no target, vanilla's own dawn time is set unchanged.
			level.method_29199(vanillaDawnTime);
			return;
		}

		// The target is reduced into 0..23999 and the time moves forward to its next occurrence, so
		// the day count goes on. For example, a target of 25000 at 30100 is set as 49000.
		long dayTime = before + Math.floorMod(normalizeDayTime(target.getAsLong()) - before, 24000L);
		BedInteractionLogger.sleepTimeAdvance(level, result, before, dayTime, vanillaDawnTime);
		level.method_29199(dayTime);
	}

	public static boolean shouldPreserveWeather(class_3218 level) {
		SleepTransitionResult result = LAST_SLEEP_TRANSITION.get(level);
		if (result == null) {
			return false;
		}
		// Only the day and night transitions keep the weather; any other result, or no record at
		// all, lets vanilla reset it.
		return result == SleepTransitionResult.TO_NIGHT
			|| result == SleepTransitionResult.TO_DAY;
	}

	public static SleepTransitionResult lastSleepTransition(class_3218 level) {
		return LAST_SLEEP_TRANSITION.get(level);
	}

	/**
	 * Removes the entry without logging; the overload below logs only when an entry existed.
	 */
	public static void clearSleepTransition(class_3218 level) {
		LAST_SLEEP_TRANSITION.remove(level);
	}

	public static void clearSleepTransition(class_3218 level, String reason) {
		if (LAST_SLEEP_TRANSITION.containsKey(level)) {
			BedInteractionLogger.clearTransition(level, reason);
		}
		LAST_SLEEP_TRANSITION.remove(level);
	}

	/**
	 * Called at the end of every level tick; a pending dawn that no wake used within the same tick
	 * is dropped.
	 */
	public static void endSleepTick(class_3218 level) {
		PENDING_VANILLA_DAWN.remove(level);
		TIME_ADVANCE_APPLIED.remove(level);
		clearSleepTransition(level, "tick-tail");
	}

	/**
	 * Returns the next multiple of 24000 strictly after dayTime: 30100 gives 48000, 48000 itself
	 * gives 72000, and -100 gives 0.
	 */
	private static long computeVanillaDawnTime(long dayTime) {
		long normalized = dayTime % 24000L;
		if (normalized < 0) {
			normalized += 24000L;
		}
		return dayTime + (24000L - normalized);
	}

	/**
	 * Works like floorMod with 24000: -100 becomes 23900 and 25000 becomes 1000.
	 */
	private static long normalizeDayTime(long tick) {
		long normalized = tick % 24000L;
		if (normalized < 0) {
			normalized += 24000L;
		}
		return normalized;
	}
}
