// Stand-in for Fabric Loader's API (not the loader's code): the client side, the one the mod marks.
package net.fabricmc.api;

public enum EnvType {
	CLIENT
}
