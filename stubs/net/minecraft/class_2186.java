// Stand-in for Minecraft's EntityArgumentType.
package net.minecraft;

public class class_2186 {
	public static class_2186 method_9305() {
		return new class_2186();
	}

	/**
	 * The raw word must be an exact player name; selectors are not parsed.
	 */
	public static class_3222 method_9315(class_2170.Context context, String name) {
		class_3222 player = context.getSource().method_9211().players.get(context.argument());
		if (player == null) {
			throw new IllegalArgumentException("No player was found");
		}
		return player;
	}
}
