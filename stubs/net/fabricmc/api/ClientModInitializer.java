// Stand-in for Fabric Loader's API (not the loader's code): the client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
	void onInitializeClient();
}
