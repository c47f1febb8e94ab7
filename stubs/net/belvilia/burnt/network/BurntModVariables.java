// Stand-in for the fire mod's saved variables: one set of map variables per world, which the
// fire mod's commands (or a test) may change.
package net.belvilia.burnt.network;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1936;

public class BurntModVariables {
	public static class MapVariables {
		private static final Map<class_1936, MapVariables> BY_WORLD = new WeakHashMap<>();

		public double windSpeed = 0;
		public double burnSpeed = 50;
		public double grassRecovery = 30;
		public boolean distantSmoke = false;

		public static synchronized MapVariables get(class_1936 world) {
			return BY_WORLD.computeIfAbsent(world, w -> new MapVariables());
		}
	}
}
