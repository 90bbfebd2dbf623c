// Stand-in for Fabric Loader's API (not the loader's code): marks code of one side only.
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
