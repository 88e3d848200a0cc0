// Stand-in for Fabric API's Event: its listeners.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;

public class Event<T> extends ArrayList<T> {
	public void register(T listener) {
		add(listener);
	}

	public interface Listener<A, B, C> {
		void on(A a, B b, C c);
	}
}
