/*
 * Sends players to a random dimension on first join and through the randomdimension command, then
 * makes their respawn point follow them. When the mod with id "infinity" is loaded, its warp is
 * called by reflection. Because that warp may move the player later, the player's UUID goes into
 * PENDING_SPAWN_UPDATES with a tick countdown instead of spawn being set at once. A world change
 * cuts the countdown to a few ticks, and the end-of-tick handler counts each entry down and sets
 * spawn when it reaches zero. Otherwise the player is moved to a random loaded world's spawn, and
 * respawn is set straight away.
 */
package com.taldelor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaldelorMod implements ModInitializer {
	public static final String MOD_ID = "taldelor";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * Stored on the player so the first-join warp runs only once per player.
	 */
	private static final String FIRST_JOIN_TAG = "taldelor_random_dimension_spawned";
	/**
	 * Used when no world change is seen; 60 ticks is about three seconds at 20 ticks per second.
	 */
	private static final int SPAWN_UPDATE_FALLBACK_TICKS = 60;
	private static final int SPAWN_UPDATE_AFTER_WORLD_CHANGE_TICKS = 5;
	/**
	 * A concurrent map, because the tick handler puts and removes entries while iterating it with
	 * forEach.
	 */
	private static final ConcurrentMap<UUID, Integer> PENDING_SPAWN_UPDATES = new ConcurrentHashMap<>();

	@Override
	public void onInitialize() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(class_2170.method_9247("randomdimension")
						.requires(source -> source.method_9259(2))
						.then(class_2170.method_9244("target", class_2186.method_9305())
								.executes(context -> {
									class_3222 target = class_2186.method_9315(context, "target");
									// Spawn can't be set here, since the warp may not have moved
									// the player yet; the countdown sets it later.
									if (tryInfinityRandomWarp(target)) {
										PENDING_SPAWN_UPDATES.put(target.method_5667(), SPAWN_UPDATE_FALLBACK_TICKS);
									} else {
										// The fallback teleports first and then sets spawn,
										// because setRespawnToCurrentLocation reads the player's
										// position after the move.
										teleportToRandomLoadedDimension(context.getSource().method_9211(), target);
										setRespawnToCurrentLocation(target);
									}
									context.getSource().method_9226(
										() -> class_2561.method_43470("Teleported " + target.method_5477().getString()
											+ " to a random dimension and updated spawn."),
										true
									);
									return 1;
								})))
		);

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			class_3222 player = handler.field_14140;
			if (player.method_5752().contains(FIRST_JOIN_TAG)) {
				return;
			}

			// The tag is added inside the queued task, so the warp and the tag happen together on
			// the server thread.
			server.execute(() -> {
				player.method_5780(FIRST_JOIN_TAG);
				if (tryInfinityRandomWarp(player)) {
					PENDING_SPAWN_UPDATES.put(player.method_5667(), SPAWN_UPDATE_FALLBACK_TICKS);
					LOGGER.info("Teleported {} to first-join Infinity random dimension", player.method_5477().getString());
					return;
				}

				LOGGER.warn("Infinity random warp unavailable for first join of {}; using loaded-dimension fallback.", player.method_5477().getString());
				teleportToRandomLoadedDimension(server, player);
				setRespawnToCurrentLocation(player);
			});
		});

		ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.register((player, origin, destination) -> {
			// Only players waiting on a warp's spawn update react; all other world changes are
			// ignored.
			if (!PENDING_SPAWN_UPDATES.containsKey(player.method_5667())) {
				return;
			}
			// Spawn is set shortly after arrival instead of waiting out the 60-tick fallback; each
			// further world change restarts the count.
			PENDING_SPAWN_UPDATES.put(player.method_5667(), SPAWN_UPDATE_AFTER_WORLD_CHANGE_TICKS);
		});

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			if (PENDING_SPAWN_UPDATES.isEmpty()) {
				return;
			}

			PENDING_SPAWN_UPDATES.forEach((uuid, ticksLeft) -> {
				// A value of n is decremented on the next n ticks and handled on the tick after
				// that; for example, 5 fires on the sixth tick.
				if (ticksLeft > 0) {
					PENDING_SPAWN_UPDATES.put(uuid, ticksLeft - 1);
					return;
				}

				// The player may have left the server; the entry is removed either way so it can't
				// linger.
				class_3222 player = server.method_3760().method_14602(uuid);
				if (player != null) {
					setRespawnToCurrentLocation(player);
				}
				PENDING_SPAWN_UPDATES.remove(uuid);
			});
		});

		LOGGER.info("TALDELOR initialized.");
	}

	private static void teleportToRandomLoadedDimension(MinecraftServer server, class_3222 player) {
		class_5321<class_1937> targetKey = pickRandomWorldKey(server.method_29435(), player.method_59922());
		class_3218 targetWorld = server.method_3847(targetKey);
		// If no world exists for the chosen key, the player goes to the world from
		// server.method_30002().
		if (targetWorld == null) {
			targetWorld = server.method_30002();
		}
		class_2338 spawn = targetWorld.method_43126();
		// Adding 0.5 centres the player on the block in x and z, and 0.1 lifts them slightly above
		// it.
		double x = spawn.method_10263() + 0.5;
		double y = spawn.method_10264() + 0.1;
		double z = spawn.method_10260() + 0.5;
		player.method_14251(targetWorld, x, y, z, player.method_36454(), player.method_36455());
	}

	private static void setRespawnToCurrentLocation(class_3222 player) {
		// Reads the player's current world and block position, so it must run after any teleport.
		player.method_26284(player.method_37908().method_27983(), player.method_24515(), player.method_36454(), true, false);
	}

	private static boolean tryInfinityRandomWarp(class_3222 player) {
		if (!FabricLoader.getInstance().isModLoaded("infinity")) {
			return false;
		}

		try {
			// If the class or method is missing, or the call throws, the catch returns false and
			// the caller falls back.
			Class<?> warpLogicClass = Class.forName("net.lerariemann.infinity.util.teleport.WarpLogic");
			Method requestWarpById = warpLogicClass.getMethod("requestWarpById", Collection.class, long.class);
			long randomSeed = player.method_59922().method_43055();
			requestWarpById.invoke(null, Collections.singleton(player), randomSeed);
			return true;
		} catch (Exception e) {
			LOGGER.warn("Failed to use Infinity random warp, falling back to random loaded dimension", e);
			return false;
		}
	}

	private static class_5321<class_1937> pickRandomWorldKey(Set<class_5321<class_1937>> keys, class_5819 random) {
		List<class_5321<class_1937>> list = new ArrayList<>(keys);
		// An empty key set yields class_1937.field_25179 instead of an index into an empty list.
		if (list.isEmpty()) {
			return class_1937.field_25179;
		}
		return list.get(random.method_43048(list.size()));
	}
}
