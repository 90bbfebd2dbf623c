// Stand-in for Minecraft's server player (not the game's code): bed attempts, falling asleep and the time-since-rest statistic.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
	private static final class_3445<String> TIME_SINCE_REST = new class_3445<>();

	public int timeSinceRest;

	public class_3222(class_3218 level, GameProfile profile) {
		super(level, profile);
	}

	public class_3218 method_51469() {
		return (class_3218) level;
	}

	/** A bed attempt. */
	public Either<class_1657.class_1658, class_3902> method_7269(class_2338 pos) {
		if (method_6113()) {
			return Either.left(class_1658.OTHER_PROBLEM);
		}
		if (!level.bedRule.method_75643(level)) {
			return Either.left(class_1658.NOT_POSSIBLE_NOW);
		}
		method_18403(pos);
		return Either.right(class_3902.field_17274);
	}

	/** Falls asleep, which resets the time since rest. */
	public void method_18403(class_2338 pos) {
		this.method_7266(TIME_SINCE_REST);
		sleeping = true;
		sleepTimer = 0;
	}

	/** Declared here as well, as in the game, so that mixins on the server player can target it. */
	@Override
	public void method_7358(boolean setSpawn, boolean updateSleepList) {
		super.method_7358(setSpawn, updateSleepList);
	}

	/** Resets a statistic. */
	public void method_7266(class_3445<?> stat) {
		if (stat == TIME_SINCE_REST) {
			timeSinceRest = 0;
		}
	}

	@Override
	public void method_5773() {
		super.method_5773();
		timeSinceRest++;
	}
}
