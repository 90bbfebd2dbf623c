/*
 * Runs the mod's bed rules with default settings on one player through the host console, checking
 * command replies, the status line and the "[bed]" log lines. All tests share the host booted once
 * in start, so each test sets the time and weather it needs first.
 */
package galvara;

import static galvara.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The jobs with the default settings and one player, through the host's console. */
class DayNightBedHostTest {
	private static String started;

	@BeforeAll
	static void start() throws Exception {
		started = Host.boot(null);
	}

	@Test
	void startWritesTheDefaultSettings() throws Exception {
		assertTrue(started.contains("Day Night Bed initialized"));
		// Both sides are parsed, so the pretty-printed layout and the field order of the written
		// file don't matter.
		assertEquals(
			JsonParser.parseString("{\"enabled\": true, \"resetRestStatOnDayRest\": false, \"nightTargetTick\": 13000, \"dayTargetTick\": 1000}"),
			JsonParser.parseString(Files.readString(Host.gameDir.resolve("config/galvara.json"))));
	}

	@Test
	void aDayRestKeepsTheSleeperInBedThenEndsAtTheNightTargetWithTheRain() throws Exception {
		String printed = run("time set 6000", "weather rain", "sleep", "tick 100", "status");
		assertTrue(printed.contains("\naccepted\n"));
		// After 100 ticks the sleeper is still in bed; the skip comes on the next tick.
		assertTrue(printed.contains("Player asleep=true sleepTimer=100"));
		printed = run("tick", "status");
		// Trace: 6000 plus 100 ticks is 6100, the skip sets 13000, the night target, and the
		// status after that tick reads 13001, with the rain kept.
		assertTrue(printed.contains("dayTime=13001 rain=true thunder=false\nPlayer asleep=false"));
		assertTrue(printed.contains("[bed] timeOnWake player=Player action=applying"));
	}

	@Test
	void everyHookLogsItsBedLine() throws Exception {
		String printed = run("time set 6000", "weather rain", "sleep", "tick 101");
		for (String line : List.of("startSleepInBed player=Player pos=0, 64, 0", "-> enter", "canSleepCheck source=startSleepInBed",
				"-> accepted ok", "startSleeping player=Player", "canSleepCheck source=Player.tick", "sleepCompletionPending",
				"timeOnWake player=Player action=applying", "sleepTimeAdvance dim=minecraft:overworld result=TO_NIGHT dayTime 6100 -> 13000",
				"weatherReset dim=minecraft:overworld preserved=true transition=TO_NIGHT", "stopSleepInBed player=Player")) {
			assertTrue(printed.contains(line), line);
		}
	}

	@Test
	void aNightSleepEndsAtTheNextDayTargetWithTheRain() throws Exception {
		// 38000 is 14000 into its day, so the next day target is 48000 + 1000 = 49000, read as
		// 49001 after the tick.
		assertTrue(run("time set 38000", "weather rain", "sleep", "tick 101", "status").contains("dayTime=49001 rain=true"));
	}

	@Test
	void aStormSkipEndsAtTheDayTargetAndClearsTheWeather() throws Exception {
		// From 6000 the skip goes to the next day's 1000, 25000, and clears both rain and thunder.
		assertTrue(run("time set 6000", "weather thunder", "sleep", "tick 101", "status").contains("dayTime=25001 rain=false thunder=false"));
	}

	@Test
	void noDayBedWithoutTheDaylightCycle() throws Exception {
		// The rule is set back to true in the same run because the host and its level outlive this
		// test.
		String printed = run("gamerule doDaylightCycle false", "time set 6000", "sleep", "gamerule doDaylightCycle true");
		assertTrue(printed.contains("\nNOT_POSSIBLE_NOW\n"));
	}

	@Test
	void aDayRestKeepsTheTimeSinceRestAndANightSleepResetsIt() throws Exception {
		// Five ticks before sleeping give the statistic a nonzero value, so a missing reset shows;
		// the final wake gets the player out of bed for the next run.
		String printed = run("time set 6000", "weather clear", "tick 5", "sleep", "status", "wake");
		assertTrue(printed.contains("[bed] restStatReset skipped for player=Player"));
		assertFalse(printed.contains("timeSinceRest=0"));
		assertTrue(run("time set 14000", "sleep", "status", "wake").contains("timeSinceRest=0"));
	}
}
