/*
 * Hooks the server level's tick method where the vanilla sleep skip happens. The first time change
 * there is either parked for a wake-time advance or replaced by the mod's own advance, and the
 * weather reset is skipped after a TO_NIGHT or TO_DAY transition. A tail hook clears the level's
 * sleep state at the end of every tick, so pending values live only within that tick.
 */
package galvara.mixin;

import galvara.sleep.BedInteractionLogger;
import galvara.sleep.DayNightBedSleepSupport;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerLevelSleepMixin {

	@Redirect(
		method = "method_18765",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_3218;method_29199(J)V",
			ordinal = 0
		)
	)
	private void dayNightBed$redirectSleepSkipTime(class_3218 instance, long vanillaDawnTime) {
		// Ordinal 0 limits this to the first such call; when deferring, only vanilla's target is
		// stored and the time stays unchanged until tryApplyTimeOnWake runs.
		if (DayNightBedSleepSupport.shouldDeferTimeAdvanceToWake(instance)) {
			DayNightBedSleepSupport.markSleepCompletionPending(instance, vanillaDawnTime);
		} else {
			DayNightBedSleepSupport.applySleepTimeAdvance(instance, vanillaDawnTime);
		}
	}

	@Redirect(
		method = "method_18765",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_3218;method_14195()V"
		)
	)
	private void dayNightBed$redirectWeatherReset(class_3218 instance) {
		// With no recorded transition, shouldPreserveWeather returns false, so vanilla's reset
		// runs.
		boolean preserve = DayNightBedSleepSupport.shouldPreserveWeather(instance);
		BedInteractionLogger.weatherReset(instance, preserve, DayNightBedSleepSupport.lastSleepTransition(instance));
		if (preserve) {
			DayNightBedSleepSupport.clearSleepTransition(instance, "weather-preserved");
		} else {
			instance.method_14195();
			DayNightBedSleepSupport.clearSleepTransition(instance, "weather-reset");
		}
	}

	@Inject(method = "method_18765", at = @At("TAIL"))
	private void dayNightBed$clearStaleTransition(CallbackInfo ci) {
		// Runs at the end of every level tick, whether or not the sleep skip happened.
		DayNightBedSleepSupport.endSleepTick((class_3218) (Object) this);
	}
}
