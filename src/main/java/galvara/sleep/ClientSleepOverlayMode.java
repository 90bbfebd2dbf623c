/*
 * Maps a client level to overlay wording: empty for a null or non-overworld level, SLEEP while
 * thundering, REST in daytime, otherwise SLEEP. Thunder is checked first, so a stormy day gets
 * SLEEP.
 */
package galvara.sleep;

import java.util.Optional;

import net.minecraft.class_1937;

/**
 * Client-side mapping from synchronized world state to sleep overlay wording.
 */
public final class ClientSleepOverlayMode {

	private ClientSleepOverlayMode() {
	}

	public static Optional<TransitionMode> fromLevel(class_1937 level) {
		if (level == null || !SleepContextFactory.isOverworld(level)) {
			return Optional.empty();
		}
		if (level.method_8546()) {
			return Optional.of(TransitionMode.SLEEP);
		}
		if (SleepContextFactory.isDay(level)) {
			return Optional.of(TransitionMode.REST);
		}
		return Optional.of(TransitionMode.SLEEP);
	}
}
