/*
 * Initializes the mod once, then drives one shared server through joins, commands and ticks,
 * checking each player's world, position and respawn world; the two tests use different player
 * names on that server.
 */
package com.taldelor;

import static org.junit.Assert.*;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.BeforeClass;
import org.junit.Test;

public class TaldelorModTest {
	private static MinecraftServer server;

	@BeforeClass
	public static void start() {
		// Runs before the server is built, because the server's constructor hands its dispatcher
		// to whatever command listeners are registered by then.
		new TaldelorMod().onInitialize();
		server = new MinecraftServer();
	}

	@Test
	public void firstJoinWarpsOnce() {
		class_3222 player = server.join("Ann");
		server.tick();
		assertEquals(player.world.method_27983(), player.spawnWorld);
		// Moves the player off the arrival spot; rejoining must not warp them again.
		player.method_14251(player.world, 9, 70, 9, 0, 0);
		server.join("Ann");
		server.tick();
		assertEquals(new class_2338(9, 70, 9), player.pos);
	}

	@Test
	public void commandWithInfinitySetsRespawnAfterArrival() {
		class_3222 player = server.join("Cy");
		server.tick();
		FabricLoader.getInstance().mods.add("infinity");
		server.dispatcher.execute("randomdimension Cy", new class_2168(server, 2));
		for (int i = 0; i < 5; i++) {
			server.tick();
			assertNotEquals(player.world.method_27983(), player.spawnWorld);
		}
		server.tick();
		assertEquals(player.world.method_27983(), player.spawnWorld);
		FabricLoader.getInstance().mods.remove("infinity");
	}
}
