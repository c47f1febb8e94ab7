// Stand-in for the fire mod's configuration: the values the mod reads, at their defaults, which
// a server owner (or a test) may change.
package net.belvilia.burnt.configuration;

import java.util.ArrayList;
import java.util.List;

public class BurntBasicConfigConfiguration {
	private static final List<Value<?>> VALUES = new ArrayList<>();

	public static final Value<Boolean> BURNT_ON = new Value<>(true);
	public static final Value<Boolean> RAIN_EXTINGUISH = new Value<>(true);
	public static final Value<Boolean> BIOME = new Value<>(false);
	public static final Value<Double> BURN_SPREAD = new Value<>(50.0);
	public static final Value<Double> PLAYER_DISTANCE = new Value<>(32.0);
	public static final Value<Boolean> EMBER_SPREAD = new Value<>(true);
	public static final Value<Boolean> FOREST_RECOVERY = new Value<>(true);
	public static final Value<Double> FOREST_RECOVER_SPEED = new Value<>(50.0);
	public static final Value<Double> FOREST_REPLANT_CHANCE = new Value<>(5.0);

	/** Puts every value back to its default. */
	public static void restoreDefaults() {
		VALUES.forEach(Value::restoreDefault);
	}

	public static final class Value<T> {
		private final T defaultValue;
		private T value;

		private Value(T defaultValue) {
			this.defaultValue = defaultValue;
			this.value = defaultValue;
			VALUES.add(this);
		}

		public T get() {
			return value;
		}

		public void set(T value) {
			this.value = value;
		}

		private void restoreDefault() {
			value = defaultValue;
		}
	}
}
