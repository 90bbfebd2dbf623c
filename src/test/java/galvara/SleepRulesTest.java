/*
 * Calls the mod's rule classes directly on Minecraft-named objects, outside the host: the
 * transition resolver and its target ticks, the overlay mode chosen from a level, and the
 * rewording of vanilla sleep texts. A last test checks that a client built with a null first
 * argument prints nothing from ClientSleepOverlay.tick.
 */
package galvara;

import static galvara.sleep.SleepOverlayMessages.rewriteWithArgs;
import static galvara.sleep.SleepTransitionResolver.resolve;
import static galvara.sleep.SleepTransitionResolver.targetTick;
import static galvara.sleep.SleepTransitionResult.NO_OP;
import static galvara.sleep.SleepTransitionResult.STORM_SKIP_MORNING;
import static galvara.sleep.SleepTransitionResult.TO_DAY;
import static galvara.sleep.SleepTransitionResult.TO_NIGHT;
import static galvara.sleep.TransitionMode.REST;
import static galvara.sleep.TransitionMode.SLEEP;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;

import galvara.client.ClientSleepOverlay;
import galvara.config.DayNightBedConfig;
import galvara.sleep.ClientSleepOverlayMode;
import galvara.sleep.SleepContext;
import galvara.sleep.SleepOverlayMessages;

import java.util.Optional;
import java.util.OptionalLong;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

/** The rules that the jobs rest on, called directly: no host, nothing woven. */
class SleepRulesTest {
	/**
	 * A default config: enabled, night target 13000, day target 1000.
	 */
	private static final DayNightBedConfig SETTINGS = new DayNightBedConfig();

	/**
	 * The third argument is always the negation of day and the fourth and fifth both get thunder,
	 * so each context is either day or night.
	 */
	private static SleepContext context(boolean overworld, boolean day, boolean thunder, boolean daylightCycle, DayNightBedConfig config) {
		return SleepContext.of(overworld, day, !day, thunder, thunder, daylightCycle, config);
	}

	@Test
	void theResolverChecksSettingsDimensionAndDaylightCycleBeforeThunderThenDayOrNight() {
		DayNightBedConfig disabled = new DayNightBedConfig();
		disabled.enabled = false;
		// Each NO_OP case has both thunder and day set, so the null config, the disabled config,
		// the other dimension and the stopped daylight cycle each win over the storm skip.
		assertEquals(NO_OP, resolve(context(true, true, true, true, null)));
		assertEquals(NO_OP, resolve(context(true, true, true, true, disabled)));
		assertEquals(NO_OP, resolve(context(false, true, true, true, SETTINGS)));
		assertEquals(NO_OP, resolve(context(true, true, true, false, SETTINGS)));
		assertEquals(STORM_SKIP_MORNING, resolve(context(true, true, true, true, SETTINGS)));
		assertEquals(TO_NIGHT, resolve(context(true, true, false, true, SETTINGS)));
		// Once every check passes, thunder gives STORM_SKIP_MORNING, a clear day TO_NIGHT and a
		// clear night TO_DAY.
		assertEquals(TO_DAY, resolve(context(true, false, false, true, SETTINGS)));
	}

	@Test
	void aRestGoesToTheNightTargetAStormToTheDayTarget() {
		DayNightBedConfig config = new DayNightBedConfig();
		// Non-default targets prove targetTick reads the config fields; it returns the setting
		// itself, 18000 or 2000.
		config.nightTargetTick = 18000;
		config.dayTargetTick = 2000;
		assertEquals(OptionalLong.of(18000), targetTick(TO_NIGHT, config));
		assertEquals(OptionalLong.of(2000), targetTick(STORM_SKIP_MORNING, config));
		assertEquals(OptionalLong.empty(), targetTick(NO_OP, config));
	}

	@Test
	void theOverlayRestsOnlyOnAnOverworldDayWithoutThunder() {
		// A new class_3218 gives REST, so by default it is an overworld level at a daytime tick
		// without thunder.
		class_3218 overworld = new class_3218();
		assertEquals(Optional.of(REST), ClientSleepOverlayMode.fromLevel(overworld));
		overworld.thundering = true;
		assertEquals(Optional.of(SLEEP), ClientSleepOverlayMode.fromLevel(overworld));
		overworld.thundering = false;
		overworld.method_29199(14000);
		assertEquals(Optional.of(SLEEP), ClientSleepOverlayMode.fromLevel(overworld));
		// The nether and a null level give no mode, so no text gets reworded.
		assertEquals(Optional.empty(), ClientSleepOverlayMode.fromLevel(new class_1937(new class_5321<>("minecraft:the_nether"))));
		assertEquals(Optional.empty(), ClientSleepOverlayMode.fromLevel(null));
	}

	@Test
	void onlyRestRewordsTheVanillaSleepTextsKeepingTheirArguments() {
		class_2561 sleeping = class_2561.method_43469(SleepOverlayMessages.VANILLA_PLAYERS_SLEEPING, 1, 2);
		class_2588 resting = (class_2588) rewriteWithArgs(sleeping, Optional.of(REST)).orElseThrow().method_10851();
		assertEquals(SleepOverlayMessages.REST_PLAYERS, resting.method_11022());
		// The rewritten text keeps the vanilla arguments 1 and 2, in their order.
		assertArrayEquals(new Object[] {1, 2}, resting.method_11023());
		class_2561 skipping = class_2561.method_43471(SleepOverlayMessages.VANILLA_SKIPPING_NIGHT);
		assertEquals(SleepOverlayMessages.REST_THROUGH_DAY,
			((class_2588) rewriteWithArgs(skipping, Optional.of(REST)).orElseThrow().method_10851()).method_11022());
		// SLEEP, no mode, and a key that is not a vanilla sleep text each give an empty Optional,
		// leaving the text alone.
		assertEquals(Optional.empty(), rewriteWithArgs(sleeping, Optional.of(SLEEP)));
		assertEquals(Optional.empty(), rewriteWithArgs(sleeping, Optional.empty()));
		assertEquals(Optional.empty(), rewriteWithArgs(class_2561.method_43471("chat.type.text"), Optional.of(REST)));
	}

	@Test
	void aClientOfARemoteServerGetsNoLocalOverlay() throws Exception {
		class_3218 level = new class_3218();
		class_3222 player = new class_3222(level, new GameProfile("Player"));
		player.method_18403(new class_2338(0, 64, 0));
		// The first argument is null here, where the console passes a class_1132; with the player
		// placed at a bed position, tick must still print nothing.
		class_310 client = new class_310(null, new class_746(player), level);
		assertEquals("", Host.capture(() -> {
			ClientSleepOverlay.tick(client);
			return null;
		}));
	}
}
