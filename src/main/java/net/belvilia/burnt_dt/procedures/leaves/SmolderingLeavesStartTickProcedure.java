/*
 * Runs the tick for leaves that are starting to smolder: it may ignite them into stage-1
 * smoldering leaves, turn them into burnt leaves, or remove them when they are isolated. The
 * ignition odds come either from the BURN_SPREAD setting or from BiomeSpecificProcedure, and
 * ignition can also require a player within PLAYER_DISTANCE. Rain schedules a delayed conversion
 * to burnt leaves, while adjacent water or BURNT_ON being off converts them at once. When the
 * cold_sweat mod is loaded, nearby players get a temporary world-temperature raise that a later
 * scheduled command takes back.
 */
package net.belvilia.burnt_dt.procedures.leaves;

import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.belvilia.burnt.BurntMod;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.init.BurntModItems;
import net.belvilia.burnt.procedures.BiomeSpecificProcedure;
import net.belvilia.burnt.procedures.IsRainingProcedure;
import net.belvilia.burnt.util.BurntBlockUtil;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.util.KillFireHelper;
import net.belvilia.burnt_dt.util.RainReachHelper;

public class SmolderingLeavesStartTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z) {

		// Early exit if extinguished
		if (KillFireHelper.tryExtinguishLeaves(world, x, y, z)) return;

		// Holds the ignition chance per tick, which lies between 0 and 0.99 in the non-biome mode;
		// it is set only when BURNT_ON is on.
		double fireSpeed = 0;
		// Isolated blocks have only a 1% chance per tick of removal, which ends the tick.
		if (world.method_22347(class_2338.method_49637(x + 1, y, z)) && (world.method_22347(class_2338.method_49637(x - 1, y, z)) && (world.method_22347(class_2338.method_49637(x, y + 1, z)) && (world.method_22347(class_2338.method_49637(x, y - 1, z)) && (world.method_22347(class_2338.method_49637(x, y, z + 1)) && (world.method_22347(class_2338.method_49637(x, y, z - 1)) && Math.random() <= 0.01)))))) {
			world.method_8652(class_2338.method_49637(x, y, z), class_2246.field_10124.method_9564(), 3);
			return;
		}
		{
			boolean isRaining = IsRainingProcedure.execute(world, x, y, z);
			// Rain is detected the same two ways as for burning leaves and needs RAIN_EXTINGUISH;
			// the conversion waits a random delay of 0 to 40, and the rest of this tick continues
			// regardless.
			if ((isRaining || (world instanceof class_1937 _lvl && (_lvl.method_8419() && RainReachHelper.rainCanReach(world, class_2338.method_49637(x, y + 1, z))))) && BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get()) {
				final int DELAY = (int) class_3532.method_15366(class_5819.method_43047(), 0, 40);
				// Once these leaves are gone or replaced, the delayed task places nothing.
				final class_2680 startState = world.method_8320(class_2338.method_49637(x, y, z));

				BurntMod.queueServerWork(DELAY, () -> {
					class_2338 pos = class_2338.method_49637(x, y, z);
					class_2680 newBlock = ModBlocks.DYNAMIC_BURNT_LEAVES.method_9564();
					class_2680 oldBlock = world.method_8320(pos);
					if (oldBlock.method_26204() != startState.method_26204()) return;
					for (Map.Entry<class_2769<?>, Comparable<?>> entry : oldBlock.method_11656().entrySet()) {
						class_2769<?> property = newBlock.method_26204().method_9595().method_11663(entry.getKey().method_11899());
						if (property != null && newBlock.method_11654(property) != null) {
							try {
								newBlock = newBlock.method_11657((class_2769) property, (Comparable) entry.getValue());
							} catch (Exception ignored) {}
						}
					}
					world.method_8652(pos, newBlock, 3);
				});
			}
		}
		if (BurntBasicConfigConfiguration.BURNT_ON.get()) {
			if (!BurntBasicConfigConfiguration.BIOME.get()) {
				// Example: a BURN_SPREAD of 50 gives 0.5^1.5 × 0.99 ≈ 0.35; a value of 100 or more
				// is capped to 1 before the power, giving 0.99, 0 gives 0, and a negative value
				// gives NaN, so the comparison below never ignites.
				fireSpeed = Math.pow(Math.min(BurntBasicConfigConfiguration.BURN_SPREAD.get() / 100.0, 1.0), 1.5) * 0.99;
			} else {
				// Biome mode divides the biome value by 500, so a value of 100 gives a 0.2 chance.
				fireSpeed = BiomeSpecificProcedure.execute(world, x, y, z) / 500.0;
			}

			if (!BurntBlockUtil.hasAdjacentWater(world, x, y, z)) {
				// A PLAYER_DISTANCE at or below 0 drops the player requirement; otherwise some
				// player must be inside a box of that size centred on the block.
				if (Math.random() <= fireSpeed && (BurntBasicConfigConfiguration.PLAYER_DISTANCE.get() <= 0 || !world.method_8390(class_1657.class, class_238.method_30048(new class_243(x, y, z), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get(), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get(), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get()), e -> true).isEmpty())) {
					// Oak and dark oak smoldering leaves have a 0.5% chance to drop a baked apple,
					// only on a server level, with a pickup delay of 10.
					if ((world.method_8320(class_2338.method_49637(x, y, z))).method_26204() == (ModBlocks.DYNAMIC_SMOLDERING_OAK_LEAVES) || (world.method_8320(class_2338.method_49637(x, y, z))).method_26204() == (ModBlocks.DYNAMIC_SMOLDERING_DARK_OAK_LEAVES)) {
						if (Math.random() <= 0.005 && world instanceof class_3218 level) {
							class_1542 entityToSpawn = new class_1542(level, x, y, z, new class_1799(BurntModItems.BAKED_APPLE));
							entityToSpawn.method_6982(10);
							level.method_8649(entityToSpawn);
						}
					}
					class_2338 pos = class_2338.method_49637(x, y, z);
					// Starts from the default smoldering state with the stage set to 1 when that
					// value is allowed; the property copy below runs afterwards, so a "stage"
					// value in the old state replaces it.
					class_2680 newBlock = new Object() {
						public class_2680 with(class_2680 state, String propertyName, int newValue) {
							class_2769<?> prop = state.method_26204().method_9595().method_11663(propertyName);
							if (prop instanceof class_2758 intProp && intProp.method_11898().contains(newValue)) {
								return state.method_11657(intProp, newValue);
							}
							return state;
						}
					}.with(ModBlocks.DYNAMIC_SMOLDERING_LEAVES.method_9564(), "stage", 1);
					class_2680 oldBlock = world.method_8320(pos);
					for (Map.Entry<class_2769<?>, Comparable<?>> entry : oldBlock.method_11656().entrySet()) {
						class_2769<?> property = newBlock.method_26204().method_9595().method_11663(entry.getKey().method_11899());
						if (property != null && newBlock.method_11654(property) != null) {
							try {
								newBlock = newBlock.method_11657((class_2769) property, (Comparable) entry.getValue());
							} catch (Exception ignored) {}
						}
					}
					world.method_8652(pos, newBlock, 3);
				}
				// This 10% check for breaking snow on top only runs when no water is adjacent, and
				// after any ignition above.
				if (Math.random() <= 0.1 && (world.method_8320(class_2338.method_49637(x, y + 1, z))).method_26204() == class_2246.field_10477) {
					world.method_22352(class_2338.method_49637(x, y + 1, z), false);
				}
			} else {
				// Adjacent water turns the leaves into burnt leaves straight away.
				class_2338 pos = class_2338.method_49637(x, y, z);
				class_2680 newBlock = ModBlocks.DYNAMIC_BURNT_LEAVES.method_9564();
				class_2680 oldBlock = world.method_8320(pos);
				for (Map.Entry<class_2769<?>, Comparable<?>> entry : oldBlock.method_11656().entrySet()) {
					class_2769<?> property = newBlock.method_26204().method_9595().method_11663(entry.getKey().method_11899());
					if (property != null && newBlock.method_11654(property) != null) {
						try {
							newBlock = newBlock.method_11657((class_2769) property, (Comparable) entry.getValue());
						} catch (Exception ignored) {}
					}
				}
				world.method_8652(pos, newBlock, 3);
			}
		} else {
			// With BURNT_ON off, the leaves are converted to burnt leaves on every tick that
			// reaches this point.
			class_2338 pos = class_2338.method_49637(x, y, z);
			class_2680 newBlock = ModBlocks.DYNAMIC_BURNT_LEAVES.method_9564();
			class_2680 oldBlock = world.method_8320(pos);
			for (Map.Entry<class_2769<?>, Comparable<?>> entry : oldBlock.method_11656().entrySet()) {
				class_2769<?> property = newBlock.method_26204().method_9595().method_11663(entry.getKey().method_11899());
				if (property != null && newBlock.method_11654(property) != null) {
					try {
						newBlock = newBlock.method_11657((class_2769) property, (Comparable) entry.getValue());
					} catch (Exception ignored) {}
				}
			}
			world.method_8652(pos, newBlock, 3);
		}

		// Requires the cold_sweat mod to be loaded, passes half the time, and needs a player
		// inside a box of size 4 centred on the block.
		if (FabricLoader.getInstance().isModLoaded("cold_sweat") && Math.random() <= 0.5 && !world.method_8390(class_1657.class, class_238.method_30048(new class_243(x, y, z), 4, 4, 4), e -> true).isEmpty()) {
			if (world instanceof class_3218 _level) {
				// Runs the temperature command from the block's position at permission level 4,
				// raising the nearest player's world temperature by 0.1.
				_level.method_8503().method_3734().method_44252(new class_2168(class_2165.field_17395, new class_243(x, y, z), class_241.field_1340, _level, 4, "", class_2561.method_43470(""), _level.method_8503(), null).method_9217(), "/temp modify @p addition world 0.1 false");
			}
			// After a random delay of 200 to 500, the matching -0.1 command undoes the raise, so
			// each raise is temporary.
			final int DELAY = (int) class_3532.method_15366(class_5819.method_43047(), 200, 500);

			BurntMod.queueServerWork(DELAY, () -> {
				if (world instanceof class_3218 _level) {
					_level.method_8503().method_3734().method_44252(new class_2168(class_2165.field_17395, new class_243(x, y, z), class_241.field_1340, _level, 4, "", class_2561.method_43470(""), _level.method_8503(), null).method_9217(), "/temp modify @p addition world -0.1 false");
				}
			});
		}
	}
}
