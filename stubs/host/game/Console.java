/*
 * The stand-in host's console (not Minecraft's code): a singleplayer game with one overworld, its
 * server player "Player" and the client that plays him, driven one command a line. Each command
 * returns a short reply.
 */
package host.game;

import com.mojang.authlib.GameProfile;

import java.util.function.Function;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1132;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;

public final class Console implements Function<String, String> {
	private final class_3218 level = new class_3218();
	private final class_310 client;

	public Console() {
		client = new class_310(new class_1132(), new class_746(join("Player")), level);
		level.overlay = text -> client.field_1705.method_1758(text, true);
	}

	@Override
	public String apply(String line) {
		String[] words = line.trim().split("\\s+");
		return switch (words[0]) {
			case "time" -> {
				level.method_29199(Long.parseLong(words[2]));
				yield "dayTime=" + level.method_8532();
			}
			case "weather" -> {
				level.raining = !words[1].equals("clear");
				level.thundering = words[1].equals("thunder");
				yield "weather " + words[1];
			}
			case "gamerule" -> {
				level.method_64395().set(words[1], Boolean.parseBoolean(words[2]));
				yield words[1] + "=" + level.method_64395().method_76185(words[1]);
			}
			case "join" -> {
				join(words[1]);
				yield words[1] + " joined";
			}
			case "sleep" -> player(words).method_7269(new class_2338(0, 64, 0)).left().map(Object::toString).orElse("accepted");
			case "wake" -> {
				player(words).method_7358(false, true);
				yield "awake";
			}
			case "tick" -> {
				int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
				// Unlike Minecraft, where the singleplayer server ticks on its own thread apart
				// from the client, here each level tick is followed at once, on the same thread,
				// by the client's end-tick listeners.
				for (int i = 0; i < ticks; i++) {
					level.method_18765();
					ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
				}
				yield "ticked " + ticks;
			}
			case "status" -> status();
			default -> "unknown command: " + line;
		};
	}

	private class_3222 join(String name) {
		class_3222 player = new class_3222(level, new GameProfile(name));
		level.players.add(player);
		return player;
	}

	private class_3222 player(String[] words) {
		String name = words.length > 1 ? words[1] : "Player";
		return level.players.stream().filter(player -> player.method_7334().name().equals(name)).findFirst().orElseThrow();
	}

	private String status() {
		StringBuilder status = new StringBuilder("dayTime=" + level.method_8532()
			+ " rain=" + level.method_8419() + " thunder=" + level.method_8546());
		for (class_3222 player : level.players) {
			status.append(String.format("%n%s asleep=%s sleepTimer=%d timeSinceRest=%d", player.method_7334().name(),
				player.method_6113(), player.method_7297(), player.timeSinceRest));
		}
		return status.toString();
	}
}
