/*
 * Checks, with the default settings, which action-bar texts the client shows while the one player
 * lies in bed: a clear day gets the mod's rest wording, and a night or a thunderstorm keeps the
 * vanilla wording. Each test drives the shared host through console commands and compares the
 * "[overlay] " lines that Host.overlays picks out of what was printed.
 */
package galvara;

import static galvara.Host.overlays;
import static galvara.Host.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The singleplayer client's overlay texts for one player, through the host's console. */
class ClientOverlayHostTest {

	@BeforeAll
	static void start() throws Exception {
		Host.boot(null);
	}

	/**
	 * Builds 102 expected texts: the opening text, 99 copies of the count text, then the closing
	 * text twice, matching the sleep command and the 102 ticks that follow it.
	 */
	private static List<String> sleepTexts(String first, String asleep, String deep) {
		List<String> texts = new ArrayList<>(List.of(first));
		texts.addAll(Collections.nCopies(99, asleep));
		texts.addAll(List.of(deep, deep));
		return texts;
	}

	@Test
	void aDayRestShowsOnlyTheRestTexts() throws Exception {
		List<String> shown = overlays(run("time set 6000", "weather clear", "sleep", "tick 101", "tick"));
		assertEquals(sleepTexts("Resting through the day", "1/1 players resting", "Resting through the day"), shown);
	}

	@Test
	void byNightAndInAStormTheVanillaTextsStay() throws Exception {
		List<String> vanilla = sleepTexts("Sleeping through this night", "1/1 players sleeping", "Sleeping through this night");
		assertEquals(vanilla, overlays(run("time set 14000", "weather clear", "sleep", "tick 101", "tick")));
		assertEquals(vanilla, overlays(run("time set 6000", "weather thunder", "sleep", "tick 101", "tick")));
	}

	@Test
	void leavingTheBedEarlyShowsNoCompletionText() throws Exception {
		// Twenty ticks in bed give twenty count texts after the opening one; after wake, the five
		// ticks add nothing and no closing text appears.
		List<String> shown = overlays(run("time set 6000", "weather clear", "sleep", "tick 20", "wake", "tick 5"));
		List<String> expected = new ArrayList<>(List.of("Resting through the day"));
		expected.addAll(Collections.nCopies(20, "1/1 players resting"));
		assertEquals(expected, shown);
	}
}
