// Stand-in for Fabric API's ServerEntityWorldChangeEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public interface ServerEntityWorldChangeEvents {
	Event<Event.Listener<class_3222, class_3218, class_3218>> AFTER_PLAYER_CHANGE_WORLD = new Event<>();
}
