// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.util.HashSet;
import java.util.Set;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	/**
	 * Public and mutable, so callers can fake which mods are loaded.
	 */
	public final Set<String> mods = new HashSet<>();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public boolean isModLoaded(String id) {
		return mods.contains(id);
	}
}
