/*
 * Defines the thick-branch counterpart of the burnt branch: it never grows or rots, reports the
 * family of the tree it burnt from, and breaks down over time while FRAGILE. onPlace starts a
 * chain of scheduled ticks on the server. Each tick runs BurntLogOnTickUpdateProcedure and
 * schedules the next one only if the block is still this fragile branch. randomTick restarts the
 * chain when no tick is pending. Every step rereads the recovery toggle and speed from config.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.config.DTConfigs;
import com.dtteam.dynamictrees.loot.LootTableSupplier;
import com.dtteam.dynamictrees.systems.GrowSignal;
import com.dtteam.dynamictrees.tree.family.Family;
import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ReloadableServerRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootTable;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.procedures.logs.BurntLogOnTickUpdateProcedure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BurntSoulThickBranch extends ThickBranchBlock implements EntityBlock {
	/**
	 * Placement sets this to true. Breakdown stops once the block at the position is no longer
	 * fragile.
	 */
	public static final BooleanProperty FRAGILE = BooleanProperty.create("fragile");
    /**
     * Recovery speed must be strictly above this for any breakdown step to run or be scheduled.
     */
    private static final double RANDOM_TICK_GATE = 0.0D;
    private Family family = Family.NULL_FAMILY;
    /**
     * Resolves branch drops per species from the trees/branches/ table for burnt_dt:burnt_soul.
     */
    private final LootTableSupplier lootTableSupplier = new LootTableSupplier("trees/branches/", ResourceLocation.fromNamespaceAndPath("burnt_dt", "burnt_soul"));
    public BurntSoulThickBranch(ResourceLocation name, BlockBehaviour.Properties properties) {
        super(name, properties);
    }
    public ResourceLocation getLootTableName() { return this.lootTableSupplier.getName(); }
    public LootTable getLootTable(ReloadableServerRegistries.Holder lootTables, Species species) { return this.lootTableSupplier.get(lootTables, species); }
    /**
     * Fails every grow signal, so this branch never thickens or extends.
     */
    public GrowSignal growSignal(Level level, BlockPos pos, GrowSignal signal) { signal.success = false; return signal; }
    /**
     * Never reports rot.
     */
    public boolean checkForRot(LevelAccessor level, BlockPos pos, Species species, int fertility, int radius, RandomSource rand, float chance, boolean rapid) { return false; }
    /**
     * Keeps a local copy because getFamily() returns only the field, not the parent's value.
     */
    public void setTargetFamily(Family family) { this.family = family; super.setFamily(family); }

    @Override
    public Family getFamily() { return this.family; }

    @Override
    public Family getFamily(BlockState state, BlockGetter level, BlockPos pos) {
        var be = level.getBlockEntity(pos);
        if (be instanceof BurningBranchBlockEntity bbbe) {
            var id = bbbe.getOriginalFamily();
            if (id != null) { var f = Family.REGISTRY.get(id); if (f != null && f.isValid()) return f; }
        }
        return super.getFamily(state, level, pos);
    }

    /**
     * The hardness formula is 0.1 × multiplier × radius² / 8. Radius 4 with multiplier 1 gives
     * 0.2. The result is then capped at maxTreeHardness.
     */
    public float getHardness(BlockState state, BlockGetter level, BlockPos pos) {
        int radius = getRadius(level.getBlockState(pos));
        float hardness = 0.1F * DTConfigs.SERVER.treeHardnessMultiplier.get().floatValue() * (radius * radius) / 64.0F * 8.0F;
        return (float)Math.min(hardness, DTConfigs.SERVER.maxTreeHardness.get());
    }

	@Override
	public void createBlockStateDefinition(@NotNull StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(FRAGILE);
	}
	@Override
	public BlockState getStateForPlacement(@NotNull BlockPlaceContext context) {
		BlockState state = super.getStateForPlacement(context);
		state = state.setValue(FRAGILE, true);
		return state;
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
		super.onPlace(state, level, pos, oldState, isMoving);

		if (level.isClientSide()) {
			return;
		}
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}

		if (!state.getValue(FRAGILE)) {
			return;
		}
		if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get()) {
			return;
		}
		double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
		if (speed <= RANDOM_TICK_GATE) {
			return;
		}
		scheduleNextBreakdown(serverLevel, pos, speed);
	}

	@Override
	public void tick(@NotNull BlockState blockstate, @NotNull ServerLevel world, @NotNull BlockPos pos, @NotNull RandomSource random) {
		super.tick(blockstate, world, pos, random);
		if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get()) {
			return;
		}
		double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
		if (speed <= RANDOM_TICK_GATE) {
			return;
		}
		try {
			BurntLogOnTickUpdateProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), blockstate);
		} catch (Throwable t) {
			BurntDynamicT_Compat.tickError(t, pos);
		}
		BlockState current = world.getBlockState(pos);
		if (current.getBlock() != this || !current.getValue(FRAGILE)) {
			return;
		}
		scheduleNextBreakdown(world, pos, speed);
	}

	@Override
	public void randomTick(@NotNull BlockState blockstate, @NotNull ServerLevel world, @NotNull BlockPos pos, @NotNull RandomSource random) {
		super.randomTick(blockstate, world, pos, random);
		if (!BurntBasicConfigConfiguration.FOREST_RECOVERY.get()) {
			return;
		}
		double speed = BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.get();
		if (speed <= RANDOM_TICK_GATE) {
			return;
		}
		if (speed >= 0.0D) {
			try {
				BurntLogOnTickUpdateProcedure.execute(world, pos.getX(), pos.getY(), pos.getZ(), blockstate);
			} catch (Throwable t) {
				BurntDynamicT_Compat.tickError(t, pos);
			}
		}
		BlockState current = world.getBlockState(pos);
		if (current.getBlock() != this || !current.getValue(FRAGILE)) {
			return;
		}

		if (world.getBlockTicks().hasScheduledTick(pos, this)) {
			return;
		}

		scheduleNextBreakdown(world, pos, speed);
	}

	private void scheduleNextBreakdown(ServerLevel world, BlockPos pos, double speed) {
		int delay = ticksUntilNextBreakdown(speed);
		world.scheduleTick(pos, this, delay);
	}

	// Higher recovery speed gives a shorter delay, never less than 20 ticks.
	private static int ticksUntilNextBreakdown(double speed) {
		// For example, speed 100 gives 20 ticks, speed 75 about 154 ticks, and speed 50 gives 1200
		// ticks. Speeds over 100 are raised to 20.
		double exp = (100.0D - speed) / 50.0D;
		double ticks = 20.0D * Math.pow(60.0D, exp);
		return (int)Math.max(20.0D, ticks);
	}
	/**
	 * This entity stores the original family that getFamily(state, level, pos) reads.
	 */
	public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new BurningBranchBlockEntity(pos, state); }
}
