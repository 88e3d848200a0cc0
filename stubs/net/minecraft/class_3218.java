// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

public record class_3218(class_5321<class_1937> method_27983, class_2338 method_43126) {
}
