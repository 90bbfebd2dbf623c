/*
 * Sorts a transition into REST when it heads toward night and SLEEP when it heads toward day,
 * storm skips included; NO_OP maps to empty.
 */
package galvara.sleep;

import java.util.Optional;

public enum TransitionMode {
    REST,
    SLEEP;

    public static Optional<TransitionMode> fromResult(SleepTransitionResult result) {
        return switch (result) {
            case TO_NIGHT -> Optional.of(REST);
            case TO_DAY, STORM_SKIP_MORNING -> Optional.of(SLEEP);
            case NO_OP -> Optional.empty();
        };
    }
}
