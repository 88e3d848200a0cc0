// Stand-in for Minecraft's CommandManager and Brigadier: a command node.
package net.minecraft;

import java.util.function.*;

public class class_2170 {
	private final String name;
	private Predicate<class_2168> requirement;
	private class_2170 child;
	private ToIntFunction<Context> command;

	private class_2170(String name) {
		this.name = name;
	}

	public static class_2170 method_9247(String name) {
		return new class_2170(name);
	}

	/**
	 * The argument type is ignored.
	 */
	public static class_2170 method_9244(String name, class_2186 type) {
		return new class_2170(name);
	}

	public class_2170 requires(Predicate<class_2168> requirement) {
		this.requirement = requirement;
		return this;
	}

	/**
	 * Keeps a single child, replacing any earlier one, whereas Brigadier keeps all children.
	 */
	public class_2170 then(class_2170 child) {
		this.child = child;
		return this;
	}

	public class_2170 executes(ToIntFunction<Context> command) {
		this.command = command;
		return this;
	}

	public void register(class_2170 literal) {
		child = literal;
	}

	/**
	 * Accepts only exactly two words: the literal and one argument.
	 */
	public int execute(String input, class_2168 source) {
		String[] words = input.split(" ");
		if (child == null || words.length != 2 || !child.name.equals(words[0]) || !child.requirement.test(source)) {
			throw new IllegalArgumentException("Unknown command: " + input);
		}
		return child.child.command.applyAsInt(new Context(source, words[1]));
	}

	public record Context(class_2168 getSource, String argument) {
	}
}
