/*
 * Boots the host with a settings file that only sets enabled to false and checks that the vanilla
 * rules decide: a bed at 6000 is refused, and a night sleep from 14000 ends at 24000, read as
 * 24001, with the rain cleared.
 */
package galvara;

import static galvara.Host.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** With the mod disabled in its settings file, the vanilla rules decide. */
class DisabledHostTest {

	@BeforeAll
	static void start() throws Exception {
		Host.boot("{\"enabled\": false}");
	}

	@Test
	void aDayBedIsRefused() throws Exception {
		assertTrue(run("time set 6000", "sleep").contains("\nNOT_POSSIBLE_NOW\n"));
	}

	@Test
	void aNightSleepEndsAtTheVanillaDawnAndResetsTheRain() throws Exception {
		assertTrue(run("time set 14000", "weather rain", "sleep", "tick 101", "status").contains("dayTime=24001 rain=false"));
	}
}
