// Stand-in for Minecraft's server level (not the game's code): its players, game rules and the level tick with the sleep skip.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_3218 extends class_1937 {
	public final List<class_3222> players = new ArrayList<>();
	/** Sends an overlay text to the players' client. */
	public Consumer<class_2561> overlay = text -> {
	};
	private final class_1928 gameRules = new class_1928();
	private long sleepers;

	public class_3218() {
		super(field_25179);
	}

	public class_1928 method_64395() {
		return gameRules;
	}

	public void method_29199(long time) {
		dayTime = time;
	}

	/** Clears rain and thunder. */
	public void method_14195() {
		raining = false;
		thundering = false;
	}

	/**
	 * The level tick: the sleepers' text when their number changes, the sleep skip once every
	 * player has slept long enough, then the daylight advance and the players' ticks.
	 */
	public void method_18765() {
		long sleeping = countSleepers();
		if (sleeping != sleepers && sleeping > 0) {
			overlay.accept(sleeping == players.size()
				? class_2561.method_43471("sleep.skipping_night")
				: class_2561.method_43469("sleep.players_sleeping", sleeping, players.size()));
		}
		boolean daylightCycle = gameRules.method_76185(class_1928.field_19396);
		if (!players.isEmpty() && players.stream().allMatch(class_1657::method_7276)) {
			if (daylightCycle) {
				long dawn = dayTime + 24000L;
				this.method_29199(dawn - dawn % 24000L);
			}
			players.forEach(player -> player.method_7358(false, false));
			if (raining) {
				this.method_14195();
			}
		}
		if (daylightCycle) {
			this.method_29199(dayTime + 1);
		}
		players.forEach(class_1657::method_5773);
		sleepers = countSleepers();
	}

	private long countSleepers() {
		return players.stream().filter(class_1657::method_6113).count();
	}
}
