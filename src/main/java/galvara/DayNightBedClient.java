/*
 * Registers ClientSleepOverlay.tick on the end-of-tick event, so the client overlay state is
 * updated once per client tick.
 */
package galvara;

import galvara.client.ClientSleepOverlay;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

@Environment(EnvType.CLIENT)
public class DayNightBedClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(ClientSleepOverlay::tick);
	}
}
