// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.util.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 {
	public final String name;
	public final MinecraftServer server;
	public final Set<String> tags = new HashSet<>();
	public class_3218 world;
	public class_2338 pos;
	public class_5321<class_1937> spawnWorld;
	public class_2338 spawnPos;

	public class_3222(String name, MinecraftServer server) {
		this.name = name;
		this.server = server;
		world = server.method_30002();
		pos = world.method_43126();
	}

	public UUID method_5667() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public class_2561 method_5477() {
		return class_2561.method_43470(name);
	}

	public Set<String> method_5752() {
		return tags;
	}

	public void method_5780(String tag) {
		tags.add(tag);
	}

	/**
	 * Gives a fresh generator on each call, not the player's own Random.
	 */
	public class_5819 method_59922() {
		return new class_5819();
	}

	public float method_36454() {
		return 0;
	}

	public float method_36455() {
		return 0;
	}

	public class_3218 method_37908() {
		return world;
	}

	public class_2338 method_24515() {
		return pos;
	}

	/**
	 * Position is floored to whole blocks, while Minecraft keeps exact coordinates.
	 */
	public void method_14251(class_3218 target, double x, double y, double z, float yaw, float pitch) {
		class_3218 origin = world;
		world = target;
		pos = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
		if (origin != target) {
			ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.forEach(listener -> listener.on(this, origin, target));
		}
	}

	/**
	 * angle, forced and sendMessage are ignored.
	 */
	public void method_26284(class_5321<class_1937> key, class_2338 pos, float angle, boolean forced, boolean sendMessage) {
		spawnWorld = key;
		spawnPos = pos;
	}
}
