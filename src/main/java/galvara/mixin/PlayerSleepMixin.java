package galvara.mixin;

import galvara.sleep.BedInteractionLogger;
import galvara.sleep.DayNightBedSleepSupport;

import net.minecraft.class_12195;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Applies the same sleep gating as the bed-entry check to the per-tick check, so sleepers allowed by
 * the mod are not woken when the vanilla bed rule would reject them.
 */
@Mixin(class_1657.class)
public abstract class PlayerSleepMixin {

	@Redirect(
		method = "method_5773",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_12195;method_75643(Lnet/minecraft/class_1937;)Z"
		)
	)
	private boolean dayNightBed$keepSleepingDuringDay(class_12195 bedRule, class_1937 level) {
		// The vanilla result is still computed so it can be logged. This runs every tick, so it is
		// logged only when the mod's answer differs.
		boolean vanilla = bedRule.method_75643(level);
		if (level instanceof class_3218 serverLevel) {
			boolean resolved = DayNightBedSleepSupport.resolveCanSleep(bedRule, serverLevel);
			if (vanilla != resolved) {
				BedInteractionLogger.canSleepCheck("Player.tick", bedRule, level, vanilla, resolved);
			}
			return resolved;
		}
		// Levels that are not class_3218 keep the vanilla answer unchanged.
		return vanilla;
	}
}
