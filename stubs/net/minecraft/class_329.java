// Stand-in for Minecraft's gui (not the game's code): prints each overlay text in English, from the game's and each mod's assets/<id>/lang/en_us.json.
package net.minecraft;

import host.Launcher;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_329 {
	private static final Map<String, String> LANGUAGE = loadLanguage();

	private final class_310 field_2035;

	public class_329(class_310 client) {
		this.field_2035 = client;
	}

	/** Shows an overlay text: prints "[overlay] <text>", an unknown key as itself. */
	public void method_1758(class_2561 text, boolean actionBar) {
		class_2588 contents = (class_2588) text.method_10851();
		String format = LANGUAGE.getOrDefault(contents.method_11022(), contents.method_11022());
		System.out.println("[overlay] " + String.format(format, contents.method_11023()));
	}

	private static Map<String, String> loadLanguage() {
		Map<String, String> texts = new HashMap<>();
		ClassLoader loader = class_329.class.getClassLoader();
		try {
			List<String> ids = new ArrayList<>(List.of("minecraft"));
			for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
				ids.add(Launcher.readJson(mod).get("id").getAsString());
			}
			for (String id : ids) {
				Launcher.readJson(loader.getResource("assets/" + id + "/lang/en_us.json"))
					.entrySet().forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return texts;
	}
}
