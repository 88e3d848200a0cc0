// Stand-in for Infinity's WarpLogic: it moves players on a later tick.
package net.lerariemann.infinity.util.teleport;

import java.util.Collection;
import net.minecraft.class_3222;

public class WarpLogic {
	public static void requestWarpById(Collection<class_3222> players, long id) {
		for (class_3222 player : players) {
			player.server.execute(() -> player.method_14251(player.server.addWorld("infinity:" + id), 0.5, 64, 0.5, 0, 0));
		}
	}
}
