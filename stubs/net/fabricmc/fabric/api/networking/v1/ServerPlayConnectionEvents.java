// Stand-in for Fabric API's ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public interface ServerPlayConnectionEvents {
	/**
	 * join passes null for the packet sender that Fabric API supplies.
	 */
	Event<Event.Listener<class_3244, Object, MinecraftServer>> JOIN = new Event<>();
}
