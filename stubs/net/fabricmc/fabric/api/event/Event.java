// Stand-in for Fabric API's event (not Fabric API's code): listeners in the order they register.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();

	public void register(T listener) {
		listeners.add(listener);
	}

	/** Called by the host, which runs the event. */
	public List<T> listeners() {
		return listeners;
	}
}
