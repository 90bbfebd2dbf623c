package galvara.client;

import galvara.sleep.ClientSleepOverlayMode;
import galvara.sleep.SleepOverlayMessages;
import galvara.sleep.TransitionMode;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1132;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Drives sleep/rest overlay text on the client when the world runs on the integrated server
 * (singleplayer). A world opened to LAN and remote servers are skipped: there the server sends
 * its own sleep messages, which GuiSleepOverlayMixin rewrites.
 */
@Environment(EnvType.CLIENT)
public final class ClientSleepOverlay {
	/**
	 * Compared against method_7297() while the player sleeps. At 100 or more, the overlay uses the
	 * deep-sleep wording.
	 */
	private static final int DEEP_SLEEP_TICKS = 100;

	/**
	 * State carried between ticks. It is reset whenever there is no integrated server, player,
	 * level or overworld mode, and after waking.
	 */
	private static boolean wasSleeping;
	private static boolean completedDeepSleep;
	/**
	 * Remembered so that the message after waking uses the mode seen while asleep.
	 */
	private static TransitionMode lastMode = TransitionMode.SLEEP;
	/**
	 * True while this class shows its own text, which already has the wording of lastMode, so that
	 * GuiSleepOverlayMixin leaves it as it is.
	 */
	private static boolean showingOwnText;

	private ClientSleepOverlay() {
	}

	public static void tick(class_310 client) {
		if (!shouldDriveLocally(client)) {
			resetTracking();
			return;
		}

		class_746 player = client.field_1724;
		if (player == null || client.field_1687 == null) {
			resetTracking();
			return;
		}

		Optional<TransitionMode> mode = ClientSleepOverlayMode.fromLevel(client.field_1687);
		if (mode.isEmpty()) {
			resetTracking();
			return;
		}

		if (player.method_6113()) {
			lastMode = mode.get();
			boolean deepSleep = player.method_7297() >= DEEP_SLEEP_TICKS;
			// Sticky for the whole sleep: once the threshold is reached, waking later still shows
			// the completion message.
			completedDeepSleep = completedDeepSleep || deepSleep;
			show(client, SleepOverlayMessages.createLocalOverlay(lastMode, deepSleep, 1, 1));
			wasSleeping = true;
			return;
		}

		// Shown only on the first tick after waking. The resetTracking call below clears the
		// flags, so it does not repeat.
		if (wasSleeping && completedDeepSleep) {
			show(client, SleepOverlayMessages.createLocalOverlay(lastMode, true, 1, 1));
		}

		resetTracking();
	}

	public static boolean isShowingOwnText() {
		return showingOwnText;
	}

	private static void show(class_310 client, class_2561 text) {
		showingOwnText = true;
		client.field_1705.method_1758(text, false);
		showingOwnText = false;
	}

	private static boolean shouldDriveLocally(class_310 client) {
		if (!client.method_1542()) {
			return false;
		}
		class_1132 server = client.method_1576();
		return server != null && !server.method_3860();
	}

	private static void resetTracking() {
		wasSleeping = false;
		completedDeepSleep = false;
	}
}
