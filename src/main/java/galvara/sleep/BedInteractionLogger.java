/*
 * Writes one "[bed]" log line per bed or sleep event through the mod's shared logger, with the
 * dimension, the day time and, where relevant, the bright and dark flags from SleepContextFactory
 * and the thunder flag. The mixins and DayNightBedSleepSupport call these methods at fixed points:
 * bed entry and its result, start of sleeping, leaving the bed, bed-rule checks, time advances or
 * skips, weather resets, transition clears and deferred wake handling. Each method makes at most
 * one log call and writes no field.
 */
package galvara.sleep;

import galvara.DayNightBed;

import net.minecraft.class_12195;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class BedInteractionLogger {
	private BedInteractionLogger() {
	}

	/**
	 * Called twice per bed attempt: at HEAD with the outcome "enter" and an empty detail, then at
	 * return with "accepted" or "rejected".
	 */
	public static void startSleepInBed(class_3222 player, class_2338 pos, String outcome, Object detail) {
		DayNightBed.LOGGER.info(
			"[bed] startSleepInBed player={} pos={} dim={} dayTime={} bright={} dark={} thunder={} -> {} {}",
			player.method_7334().name(),
			pos.method_23854(),
			player.method_51469().method_27983().method_29177(),
			player.method_51469().method_8532(),
			SleepContextFactory.isDay(player.method_51469()),
			SleepContextFactory.isNight(player.method_51469()),
			player.method_51469().method_8546(),
			outcome,
			detail
		);
	}

	/**
	 * Called from the head of method_18403, so the sleeping flag and counter are read before that
	 * method's body runs.
	 */
	public static void startSleeping(class_3222 player, class_2338 pos) {
		DayNightBed.LOGGER.info(
			"[bed] startSleeping player={} pos={} sleeping={} sleepCounter={}",
			player.method_7334().name(),
			pos.method_23854(),
			player.method_6113(),
			player.method_7297()
		);
	}

	/**
	 * Called after tryApplyTimeOnWake, so its dayTime is read after any advance applied on this
	 * wake.
	 */
	public static void stopSleepInBed(class_3222 player, boolean setSpawn, boolean updateSleepList) {
		DayNightBed.LOGGER.info(
			"[bed] stopSleepInBed player={} setSpawn={} updateSleepList={} sleeping={} sleepCounter={} dayTime={}",
			player.method_7334().name(),
			setSpawn,
			updateSleepList,
			player.method_6113(),
			player.method_7297(),
			player.method_51469().method_8532()
		);
	}

	/**
	 * The source names the caller ("Player.tick" or "startSleepInBed"); the bed rule is logged
	 * through its toString, and a level that is not a server level writes nothing.
	 */
	public static void canSleepCheck(String source, class_12195 bedRule, class_1937 level, boolean vanilla, boolean resolved) {
		if (!(level instanceof class_3218 serverLevel)) {
			return;
		}
		DayNightBed.LOGGER.info(
			"[bed] canSleepCheck source={} dim={} dayTime={} bright={} dark={} vanilla={} resolved={} bedRule={}",
			source,
			serverLevel.method_27983().method_29177(),
			serverLevel.method_8532(),
			SleepContextFactory.isDay(serverLevel),
			SleepContextFactory.isNight(serverLevel),
			vanilla,
			resolved,
			bedRule
		);
	}

	/**
	 * The target is the time that is set: the next occurrence of the configured time of day, so it
	 * is never smaller than before.
	 */
	public static void sleepTimeAdvance(class_3218 level, SleepTransitionResult result, long before, long target, long vanillaDawn) {
		DayNightBed.LOGGER.info(
			"[bed] sleepTimeAdvance dim={} result={} dayTime {} -> {} (vanillaDawn={}) bright={} dark={} thunder={}",
			level.method_27983().method_29177(),
			result,
			before,
			target,
			vanillaDawn,
			SleepContextFactory.isDay(level),
			SleepContextFactory.isNight(level),
			level.method_8546()
		);
	}

	/**
	 * Called when targetTick is empty for the result; it runs before vanilla's dawn time is set,
	 * so the logged dayTime is the earlier value.
	 */
	public static void sleepTimeAdvanceSkipped(class_3218 level, SleepTransitionResult result) {
		DayNightBed.LOGGER.info(
			"[bed] sleepTimeAdvanceSkipped dim={} result={} dayTime={}",
			level.method_27983().method_29177(),
			result,
			level.method_8532()
		);
	}

	/**
	 * The transition is null when no advance recorded a result, and in that case the weather is
	 * reset.
	 */
	public static void weatherReset(class_3218 level, boolean preserved, SleepTransitionResult result) {
		DayNightBed.LOGGER.info(
			"[bed] weatherReset dim={} preserved={} transition={}",
			level.method_27983().method_29177(),
			preserved,
			result
		);
	}

	/**
	 * Logged at debug level rather than info; clearSleepTransition calls it only when the level
	 * had a recorded transition, so the per-tick tail clear logs nothing otherwise.
	 */
	public static void clearTransition(class_3218 level, String reason) {
		DayNightBed.LOGGER.debug(
			"[bed] clearTransition dim={} reason={}",
			level.method_27983().method_29177(),
			reason
		);
	}

	/**
	 * vanillaDawn is the target vanilla would have set; dayTime is still the unchanged current
	 * value, because the advance waits for a wake.
	 */
	public static void sleepCompletionPending(class_3218 level, long vanillaDawnTime) {
		DayNightBed.LOGGER.info(
			"[bed] sleepCompletionPending dim={} vanillaDawn={} dayTime={}",
			level.method_27983().method_29177(),
			vanillaDawnTime,
			level.method_8532()
		);
	}

	/**
	 * The action is "early-exit", "already-applied" or "applying", as passed by
	 * tryApplyTimeOnWake.
	 */
	public static void timeAdvanceDeferredOnWake(class_3222 player, String action) {
		DayNightBed.LOGGER.info(
			"[bed] timeOnWake player={} action={} sleeping={} sleepCounter={} dayTime={}",
			player.method_7334().name(),
			action,
			player.method_6113(),
			player.method_7297(),
			player.method_51469().method_8532()
		);
	}
}
