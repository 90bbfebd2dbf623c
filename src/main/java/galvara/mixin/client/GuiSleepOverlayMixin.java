package galvara.mixin.client;

import galvara.client.ClientSleepOverlay;
import galvara.sleep.ClientSleepOverlayMode;
import galvara.sleep.SleepOverlayMessages;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public abstract class GuiSleepOverlayMixin {

	@Shadow
	@Final
	private class_310 field_2035;

	@ModifyVariable(method = "method_1758", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private class_2561 dayNightBed$rewriteSleepOverlay(class_2561 message) {
		// Rewrites the message argument of every method_1758 call but ClientSleepOverlay's own,
		// which keeps the mode seen while asleep after the wake has changed the level's mode. A null
		// level or an empty rewrite leaves the original message.
		if (ClientSleepOverlay.isShowingOwnText()) {
			return message;
		}
		return SleepOverlayMessages.rewriteWithArgs(
			message,
			ClientSleepOverlayMode.fromLevel(this.field_2035.field_1687)
		).orElse(message);
	}
}
