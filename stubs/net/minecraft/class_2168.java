// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer method_9211, int level) {
	public boolean method_9259(int required) {
		return level >= required;
	}

	/**
	 * Only prints; the broadcast-to-operators flag is ignored.
	 */
	public void method_9226(Supplier<class_2561> feedback, boolean broadcast) {
		System.out.println(feedback.get().getString());
	}
}
