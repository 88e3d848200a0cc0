// Stand-in for Minecraft's server and PlayerManager; main plays Fabric's part.
package net.minecraft.server;

import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

public class MinecraftServer {
	private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
	public final Map<String, class_3222> players = new LinkedHashMap<>();
	public final class_2170 dispatcher = class_2170.method_9247("");
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public MinecraftServer() {
		addWorld("minecraft:overworld");
		addWorld("minecraft:the_nether");
		addWorld("minecraft:the_end");
		// Registry access and environment arrive as null, unlike in Fabric API.
		CommandRegistrationCallback.EVENT.forEach(listener -> listener.on(dispatcher, null, null));
	}

	public class_3218 addWorld(String id) {
		return worlds.computeIfAbsent(new class_5321<>(id), key -> new class_3218(key, new class_2338(worlds.size(), 64, 0)));
	}

	public Set<class_5321<class_1937>> method_29435() {
		return worlds.keySet();
	}

	public class_3218 method_3847(class_5321<class_1937> key) {
		return worlds.get(key);
	}

	public class_3218 method_30002() {
		return worlds.get(class_1937.field_25179);
	}

	/**
	 * Returns the server itself rather than a separate PlayerManager.
	 */
	public MinecraftServer method_3760() {
		return this;
	}

	public class_3222 method_14602(UUID uuid) {
		return players.values().stream().filter(player -> player.method_5667().equals(uuid)).findFirst().orElse(null);
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	public class_3222 join(String name) {
		// A repeated name reuses the same player object, whereas Minecraft creates a new entity on
		// each login.
		class_3222 player = players.computeIfAbsent(name, key -> new class_3222(key, this));
		ServerPlayConnectionEvents.JOIN.forEach(listener -> listener.on(new class_3244(player), null, this));
		return player;
	}

	public void tick() {
		for (Runnable task; (task = tasks.poll()) != null;) {
			task.run();
		}
		ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(this));
	}

	public static void main(String[] args) throws Exception {
		// Arguments are the initializer class, then mod ids; Fabric instead finds entrypoints from
		// mod metadata.
		FabricLoader.getInstance().mods.addAll(List.of(args).subList(1, args.length));
		((ModInitializer) Class.forName(args[0]).getConstructor().newInstance()).onInitialize();
		MinecraftServer server = new MinecraftServer();
		server.join("Alex");
		server.join("Bea");
		server.tick();
		server.dispatcher.execute("randomdimension Alex", new class_2168(server, 4));
		for (int i = 0; i < 20; i++) {
			server.tick();
		}
		for (class_3222 player : server.players.values()) {
			System.out.println(player.name + " in " + player.world.method_27983().id() + ", respawn " + player.spawnWorld.id() + " " + player.spawnPos);
		}
	}
}
