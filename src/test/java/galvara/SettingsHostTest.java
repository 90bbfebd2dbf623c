package galvara;

import static galvara.Host.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The jobs with a settings file of other values, through the host's console. */
class SettingsHostTest {

	@BeforeAll
	static void start() throws Exception {
		Host.boot("{\"resetRestStatOnDayRest\": true, \"nightTargetTick\": 18000}");
	}

	@Test
	void aDayRestResetsTheTimeSinceRestAndEndsAtTheSetTarget() throws Exception {
		assertTrue(run("time set 6000", "tick 5", "sleep", "status").contains("timeSinceRest=0"));
		assertTrue(run("tick 101", "status").contains("dayTime=18001"));
	}
}
