// Stand-in for Minecraft's player (not the game's code): its profile, its bed state and the per-tick bed check.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 {
	protected final class_1937 level;
	protected boolean sleeping;
	protected int sleepTimer;
	private final GameProfile profile;

	public class_1657(class_1937 level, GameProfile profile) {
		this.level = level;
		this.profile = profile;
	}

	public GameProfile method_7334() {
		return profile;
	}

	public boolean method_6113() {
		return sleeping;
	}

	public int method_7297() {
		return sleepTimer;
	}

	/** Asleep long enough for the sleep skip. */
	public boolean method_7276() {
		return sleeping && sleepTimer >= 100;
	}

	/** Leaves the bed. */
	public void method_7358(boolean setSpawn, boolean updateSleepList) {
		sleeping = false;
		sleepTimer = 0;
	}

	/** The player tick: a sleeper counts up to 100 and, on the server, leaves a bed that the bed rule refuses. */
	public void method_5773() {
		if (sleeping) {
			sleepTimer = Math.min(sleepTimer + 1, 100);
			if (level instanceof class_3218 && !level.bedRule.method_75643(level)) {
				method_7358(false, true);
			}
		}
	}

	/** Why a bed attempt fails. */
	public enum class_1658 {
		NOT_POSSIBLE_NOW,
		OTHER_PROBLEM
	}
}
