/*
 * Hooks the server player's bed methods. It logs each bed attempt, resets the level's sleep state
 * when sleeping starts, and runs the deferred time advance when the player leaves the bed. The
 * bed-rule check inside method_7269 is replaced by resolveCanSleep, which returns true whenever
 * the config is enabled, the level is the overworld and game rule field_19396 is on. method_18403
 * may also skip the rest stat reset when RestStatPolicy says so.
 */
package galvara.mixin;

import com.mojang.datafixers.util.Either;

import galvara.DayNightBed;
import galvara.sleep.BedInteractionLogger;
import galvara.sleep.DayNightBedSleepSupport;
import galvara.sleep.RestStatPolicy;

import net.minecraft.class_12195;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3445;
import net.minecraft.class_3902;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerSleepMixin {

	@Inject(method = "method_7269", at = @At("HEAD"))
	private void dayNightBed$logStartSleepInBedHead(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
		BedInteractionLogger.startSleepInBed(
			(class_3222) (Object) this,
			pos,
			"enter",
			""
		);
	}

	/**
	 * A left value means rejection, and its toString becomes the detail; a right value logs
	 * "accepted" with the detail "ok".
	 */
	@Inject(method = "method_7269", at = @At("RETURN"))
	private void dayNightBed$logStartSleepInBedReturn(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
		Either<class_1657.class_1658, class_3902> result = cir.getReturnValue();
		String outcome = result.left().isPresent() ? "rejected" : "accepted";
		Object detail = result.left().map(Object::toString).orElse("ok");
		BedInteractionLogger.startSleepInBed((class_3222) (Object) this, pos, outcome, detail);
	}

	/**
	 * Clears the pending dawn, the applied flag and the last transition at the start of each
	 * sleep, so leftovers from an earlier cycle cannot block or skew the next advance.
	 */
	@Inject(method = "method_18403", at = @At("HEAD"))
	private void dayNightBed$onStartSleeping(class_2338 pos, CallbackInfo ci) {
		class_3222 player = (class_3222) (Object) this;
		DayNightBedSleepSupport.resetSleepCycle(player.method_51469());
		BedInteractionLogger.startSleeping(player, pos);
	}

	/**
	 * Runs at HEAD, before the method body, so tryApplyTimeOnWake reads the player's state from
	 * before the method runs.
	 */
	@Inject(method = "method_7358", at = @At("HEAD"))
	private void dayNightBed$onStopSleepInBed(boolean setSpawn, boolean updateSleepList, CallbackInfo ci) {
		class_3222 player = (class_3222) (Object) this;
		DayNightBedSleepSupport.tryApplyTimeOnWake(player);
		BedInteractionLogger.stopSleepInBed(player, setSpawn, updateSleepList);
	}

	@Redirect(
		method = "method_7269",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_12195;method_75643(Lnet/minecraft/class_1937;)Z"
		)
	)
	private boolean dayNightBed$overrideCanSleep(class_12195 bedRule, class_1937 level) {
		boolean vanilla = bedRule.method_75643(level);
		if (level instanceof class_3218 serverLevel) {
			boolean resolved = DayNightBedSleepSupport.resolveCanSleep(bedRule, serverLevel);
			// Unlike the per-tick check in PlayerSleepMixin, every bed entry is logged, even when
			// both answers agree.
			BedInteractionLogger.canSleepCheck("startSleepInBed", bedRule, level, vanilla, resolved);
			return resolved;
		}
		return vanilla;
	}

	@Redirect(
		method = "method_18403",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_3222;method_7266(Lnet/minecraft/class_3445;)V"
		)
	)
	private void dayNightBed$conditionalRestStatReset(class_3222 instance, class_3445<?> stat) {
		// When the reset is skipped, the original call is not made at all and the skip is logged
		// by player name.
		if (RestStatPolicy.shouldSkipRestStatReset((class_3222) (Object) this)) {
			DayNightBed.LOGGER.info("[bed] restStatReset skipped for player={}", ((class_3222) (Object) this).method_7334().name());
			return;
		}
		instance.method_7266(stat);
	}
}
