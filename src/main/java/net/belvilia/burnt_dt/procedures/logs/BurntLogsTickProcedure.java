/*
 * Runs one server-side tick of a burning log. If the branch is not extinguished first, a log with
 * a "stage" of 1 or more may throw embers in high wind. In rain, with rain extinguishing enabled,
 * it may be queued to cool into an ember or burnt block. It then either advances through its stage
 * procedure or is turned straight into its burnt form. Separately, with Cold Sweat loaded, nearby
 * players get a short world-temperature bump, and distant smoke can spawn a signal plume near the
 * log.
 */
package net.belvilia.burnt_dt.procedures.logs;

import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.belvilia.burnt.BurntMod;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.network.BurntModVariables;
import net.belvilia.burnt.procedures.BiomeChanceProcedure;
import net.belvilia.burnt.procedures.EmberSpreadProcedure;
import net.belvilia.burnt.procedures.IsRainingProcedure;
import net.belvilia.burnt.procedures.SpawnSignalPlumeXYZProcedure;
import net.belvilia.burnt.util.BurntBlockUtil;
import net.belvilia.burnt_dt.util.BurningBranchResolver;

public class BurntLogsTickProcedure {
	public static void execute(class_1936 world, double x, double y, double z, class_2680 blockstate) {
		// All of the logic runs only when the world is not client side.
		if (!world.method_8608())
		{
			// Nothing else happens this tick once the branch has been extinguished
			if (!net.belvilia.burnt_dt.util.KillFireHelper.tryExtinguishBranch(world, x, y, z)) {
				// A block with no integer "stage" property reads as -1. It skips spread, rain and
				// staging but still reaches the temperature and smoke steps below.
				if ((blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 _stageProp ? blockstate.method_11654(_stageProp) : -1) >= 1) {
					// Wind speed must be strictly above 30, so a reading of exactly 30 never
					// spreads embers.
					if ((BurntBasicConfigConfiguration.EMBER_SPREAD.get()) && (double) BurntModVariables.MapVariables.get(world).windSpeed > 30) {
						// The biome chance is treated as a percentage, so 25 becomes 0.25 and
						// about one tick in four spreads.
						if (Math.random() <= (BiomeChanceProcedure.execute(world, x, y, z) / 100)) {
							EmberSpreadProcedure.execute(world, x, y, z);
						}
					}
					// The ember and burnt blocks are resolved now, but the swap waits a random 20
					// to 160. The staging below still runs this tick, so the block may change
					// before the queued work lands; the swap only lands on this same block.
					if (IsRainingProcedure.execute(world, x, y, z) && (BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get())) {
						final class_2248 ember = BurningBranchResolver.getEmber(world,
								class_2338.method_49637(x, y, z));
						final class_2248 burnt = BurningBranchResolver.getBurnt(world,
								class_2338.method_49637(x, y, z));
						// The delay is a random double between 20 and 160, truncated to an int, so
						// 87.9 becomes 87.
						BurntMod.queueServerWork((int) class_3532.method_15366(class_5819.method_43047(), 20.0, 160.0), () -> {
							if (world.method_8320(class_2338.method_49637(x, y, z)).method_26204() != blockstate.method_26204())
								return;
							// The queued work picks evenly between an ember block set to stage 1
							// and a fragile burnt block.
							if (Math.random() <= 0.5) {
								class_2338 _bp = class_2338.method_49637(x, y, z);
								class_2680 _bs = new Object() {
									public class_2680 with(class_2680 bs, String propertyName, int targetValue) {
										class_2769<?> property = bs.method_26204().method_9595().method_11663(propertyName);
										// The stage is set only if the ember has an integer
										// "stage" property whose allowed values include 1.
										// Otherwise the ember's default state is used unchanged.
										return property instanceof class_2758 _ip && property.method_11898().contains(targetValue) ? bs.method_11657(_ip, targetValue) : bs;
									}
								}.with(ember.method_9564(), "stage", 1);
								class_2680 _bso = world.method_8320(_bp);
								// Each property of the block now in place is copied onto the new
								// state by name. Names the new block lacks are skipped, and values
								// it rejects are dropped by the empty catch. Any same-named
								// property, including ones set above, takes the current block's
								// value.
								for (Map.Entry<class_2769<?>, Comparable<?>> entry : _bso.method_11656().entrySet()) {
									var prop = _bs.method_26204().method_9595().method_11663(entry.getKey().method_11899());
									if (prop != null && _bs.method_11654(prop) != null) {
										try { _bs = _bs.method_11657((class_2769) prop, (Comparable) entry.getValue()); } catch (Exception ex) {}
									}
								}
								net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs);
							} else {
								class_2338 _bp = class_2338.method_49637(x, y, z);
								// "fragile" is forced to true only when the burnt block declares
								// it as a boolean property.
								class_2680 _bs = burnt
										.method_9564().method_26204().method_9595().method_11663("fragile") instanceof class_2746 _fragileProp
												? burnt.method_9564().method_11657(_fragileProp, true)
												: burnt.method_9564();
								class_2680 _bso = world.method_8320(_bp);
								for (Map.Entry<class_2769<?>, Comparable<?>> entry : _bso.method_11656().entrySet()) {
									var prop = _bs.method_26204().method_9595().method_11663(entry.getKey().method_11899());
									if (prop != null && _bs.method_11654(prop) != null) {
										try { _bs = _bs.method_11657((class_2769) prop, (Comparable) entry.getValue()); } catch (Exception ex) {}
									}
								}
								net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs);
							}
						});
					}
					// With BURNT_ON disabled, the log goes straight to its burnt form whatever its
					// stage.
					if (BurntBasicConfigConfiguration.BURNT_ON.get()) {
						// Adjacent water stops staging, and the log becomes fragile burnt right
						// away.
						if (!BurntBlockUtil.hasAdjacentWater(world, x, y, z)) {
							// The stage is read again from the state passed in, not from the
							// world. Any value other than 1, 2 or 3 calls no stage procedure.
							if ((blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 _stageProp ? blockstate.method_11654(_stageProp) : -1) == 1) {
								BurntLogsStage1Procedure.execute(world, x, y, z);
							} else if ((blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 _stageProp ? blockstate.method_11654(_stageProp) : -1) == 2) {
								BurntLogsStage2Procedure.execute(world, x, y, z);
							} else if ((blockstate.method_26204().method_9595().method_11663("stage") instanceof class_2758 _stageProp ? blockstate.method_11654(_stageProp) : -1) == 3) {
								BurntLogsStage3Procedure.execute(world, x, y, z);
							}
						} else {
							// This is the same fragile burnt swap as the queued branch, but done
							// at once. The burnt block is resolved from the current position each
							// time.
							class_2338 _bp = class_2338.method_49637(x, y, z);
							class_2680 _bs = BurningBranchResolver.getBurnt(world,
									class_2338.method_49637(x, y, z)).method_9564()
									.method_26204().method_9595().method_11663("fragile") instanceof class_2746 _fragileProp
											? BurningBranchResolver.getBurnt(world, class_2338
													.method_49637(x, y, z)).method_9564().method_11657(_fragileProp, true)
											: BurningBranchResolver.getBurnt(world,
													class_2338.method_49637(x, y, z))
													.method_9564();
							class_2680 _bso = world.method_8320(_bp);
							for (Map.Entry<class_2769<?>, Comparable<?>> entry : _bso.method_11656().entrySet()) {
								var prop = _bs.method_26204().method_9595().method_11663(entry.getKey().method_11899());
								if (prop != null && _bs.method_11654(prop) != null) {
									try { _bs = _bs.method_11657((class_2769) prop, (Comparable) entry.getValue()); } catch (Exception ex) {}
								}
							}
							net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs);
						}
					} else {
						// Same immediate burnt swap as the water case, reached when BURNT_ON is
						// off.
						class_2338 _bp = class_2338.method_49637(x, y, z);
						class_2680 _bs = BurningBranchResolver.getBurnt(world,
								class_2338.method_49637(x, y, z)).method_9564()
								.method_26204().method_9595().method_11663("fragile") instanceof class_2746 _fragileProp
										? BurningBranchResolver.getBurnt(world, class_2338
												.method_49637(x, y, z)).method_9564().method_11657(_fragileProp, true)
										: BurningBranchResolver.getBurnt(world,
												class_2338.method_49637(x, y, z))
												.method_9564();
						class_2680 _bso = world.method_8320(_bp);
						for (Map.Entry<class_2769<?>, Comparable<?>> entry : _bso.method_11656().entrySet()) {
							var prop = _bs.method_26204().method_9595().method_11663(entry.getKey().method_11899());
							if (prop != null && _bs.method_11654(prop) != null) {
								try { _bs = _bs.method_11657((class_2769) prop, (Comparable) entry.getValue()); } catch (Exception ex) {}
							}
						}
						net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity.setBlockPreservingFamily(world, _bp, _bs);
					}
				}
				// This runs for every log tick that was not extinguished, whatever its stage.
				if (FabricLoader.getInstance().isModLoaded("cold_sweat")) {
					// There is a 50% roll, and at least one player must be in the 4 by 4 by 4 box
					// built around the log's position.
					if (Math.random() <= 0.5 && !world.method_8390(class_1657.class, class_238.method_30048(new class_243(x, y, z), 4, 4, 4), e -> true).isEmpty()) {
						if (world instanceof class_3218 _level)
							_level.method_8503().method_3734().method_44252(new class_2168(class_2165.field_17395, new class_243(x, y, z), class_241.field_1340, _level, 4, "", class_2561.method_43470(""), _level.method_8503(), null).method_9217(), "/temp modify @p addition world 0.1 false");
						// After a random 200 to 500 delay, 0.1 is taken off again. @p is resolved
						// once more at that point, so it hits whoever is nearest then.
						BurntMod.queueServerWork((int) class_3532.method_15366(class_5819.method_43047(), 200.0, 500.0), () -> {
							if (world instanceof class_3218 _level)
								_level.method_8503().method_3734().method_44252(new class_2168(class_2165.field_17395, new class_243(x, y, z), class_241.field_1340, _level, 4, "", class_2561.method_43470(""), _level.method_8503(), null).method_9217(), "/temp modify @p addition world -0.1 false");
						});
					}
				}
				// A plume has a 10% chance per tick while distantSmoke is on. Each axis is offset
				// by a random whole number from 0 to 3, so the plume only shifts toward positive
				// x, y and z.
				if (BurntModVariables.MapVariables.get(world).distantSmoke && Math.random() <= 0.1) {
					SpawnSignalPlumeXYZProcedure.execute(world, x + class_3532.method_15395(class_5819.method_43047(), 0, 3), y + class_3532.method_15395(class_5819.method_43047(), 0, 3), z + class_3532.method_15395(class_5819.method_43047(), 0, 3));
				}
			}
		}
	}
}
