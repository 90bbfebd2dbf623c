/*
 * Chooses the overlay text for the sleep bar, switching between the vanilla sleep translation keys
 * and this mod's rest keys. rewriteWithArgs works on an existing message and only ever replaces it
 * in REST mode, while createLocalOverlay builds the text directly from a mode, a completion flag
 * and the player counts. Both read the translation key and arguments only from translatable
 * contents, and any other kind of content produces no key or an empty argument list.
 */
package galvara.sleep;

import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_7417;

public final class SleepOverlayMessages {
    public static final String VANILLA_SKIPPING_NIGHT = "sleep.skipping_night";
    public static final String VANILLA_PLAYERS_SLEEPING = "sleep.players_sleeping";
    public static final String REST_THROUGH_DAY = "sleep.galvara.resting_through_day";
    public static final String REST_PLAYERS = "sleep.galvara.players_resting";

    private SleepOverlayMessages() {
    }

    // Swaps the vanilla sleep messages for their "rest" variants while resting through the day.
    public static Optional<class_2561> rewriteWithArgs(final class_2561 message, Optional<TransitionMode> mode) {
        // An empty or SLEEP mode yields an empty result, meaning no replacement is offered.
        if (mode.isEmpty() || mode.get() != TransitionMode.REST) {
            return Optional.empty();
        }

        final Optional<String> key = translatableKey(message);
        if (key.isEmpty()) {
            return Optional.empty();
        }

        return switch (key.get()) {
            case VANILLA_SKIPPING_NIGHT ->
                    Optional.of(class_2561.method_43471(REST_THROUGH_DAY));
            // The original message's arguments are forwarded unchanged, so the rest key receives
            // the same counts in the same order as the vanilla key.
            case VANILLA_PLAYERS_SLEEPING ->
                    Optional.of(class_2561.method_43469(REST_PLAYERS, translatableArgs(message)));
            // Any other translation key, including unrelated messages, is left alone.
            default -> Optional.empty();
        };
    }

    public static class_2561 createLocalOverlay(TransitionMode mode, boolean deepSleepComplete, int sleeping, int needed) {
        // Once deep sleep is complete the counts are dropped; REST gives REST_THROUGH_DAY, and any
        // other mode, null included, gives VANILLA_SKIPPING_NIGHT, since only REST is tested.
        if (deepSleepComplete) {
            return mode == TransitionMode.REST
                ? class_2561.method_43471(REST_THROUGH_DAY)
                : class_2561.method_43471(VANILLA_SKIPPING_NIGHT);
        }

        // The counts become the two format arguments, for example sleeping 1 and needed 3.
        return mode == TransitionMode.REST
            ? class_2561.method_43469(REST_PLAYERS, sleeping, needed)
            : class_2561.method_43469(VANILLA_PLAYERS_SLEEPING, sleeping, needed);
    }

    private static Optional<String> translatableKey(class_2561 message) {
        class_7417 contents = message.method_10851();
        if (contents instanceof class_2588 translatableContents) {
            return Optional.of(translatableContents.method_11022());
        }

        return Optional.empty();
    }

    private static Object[] translatableArgs(class_2561 message) {
        class_7417 contents = message.method_10851();
        if (contents instanceof class_2588 translatableContents) {
            return translatableContents.method_11023();
        }

        // Non-translatable contents get a fresh empty array rather than null.
        return new Object[0];
    }
}
