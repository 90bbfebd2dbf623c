/*
 * Outcome of resolving a sleep attempt; NO_OP has no target tick and no mode.
 */
package galvara.sleep;

public enum SleepTransitionResult {
    STORM_SKIP_MORNING,
    TO_NIGHT,
    TO_DAY,
    NO_OP
}
