// Stand-in for Minecraft's text (not the game's code): translatable texts only.
package net.minecraft;

public interface class_2561 {
	class_7417 method_10851();

	static class_2561 method_43471(String key) {
		return method_43469(key);
	}

	static class_2561 method_43469(String key, Object... args) {
		class_2588 contents = new class_2588(key, args);
		return () -> contents;
	}
}
