/*
 * Boots the host once and has Alex join, so every test here runs with two players on the level.
 */
package galvara;

import static galvara.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The jobs with two players on the level, through the host's console. */
class TwoPlayerHostTest {

	@BeforeAll
	static void start() throws Exception {
		Host.boot(null);
		run("join Alex");
	}

	@Test
	void twoSleepersMoveTheTimeOnce() throws Exception {
		String printed = run("time set 6000", "sleep", "sleep Alex", "tick 101", "status");
		assertTrue(printed.contains("dayTime=13001"));
		// Both sleepers reach the skip, yet only one sleepTimeAdvance is logged and Alex's wake
		// hook finds it already applied.
		assertEquals(1, printed.lines().filter(line -> line.contains("[bed] sleepTimeAdvance ")).count());
		assertTrue(printed.contains("[bed] timeOnWake player=Alex action=already-applied"));
	}

	@Test
	void oneOfTwoResting() throws Exception {
		// With one of two in bed the first overlay is the count text; waking Alex leaves both
		// players up for the next test.
		assertEquals("1/2 players resting", Host.overlays(run("time set 6000", "sleep Alex", "tick", "wake Alex")).get(0));
	}
}
