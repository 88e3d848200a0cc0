// Stand-in for Fabric API's CommandRegistrationCallback.
package net.fabricmc.fabric.api.command.v2;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2170;

public interface CommandRegistrationCallback {
	Event<Event.Listener<class_2170, Object, Object>> EVENT = new Event<>();
}
