/*
 * Defines a Dynamic Trees surface root that stays wherever it is and, while FRAGILE, breaks itself
 * down through scheduled ticks. onPlace starts the chain on the server if no tick is already
 * pending. tick runs BurntLogOnTickUpdateProcedure and reschedules while the block is still this
 * fragile root. randomTick restarts the chain when nothing is pending. Recovery toggle and speed
 * are read from config on each call.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.tree.family.Family;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt_dt.BurntDynamicT_Compat;
import net.belvilia.burnt_dt.procedures.logs.BurntLogOnTickUpdateProcedure;

import org.jetbrains.annotations.NotNull;

public class BurntSoulSurfaceRoot extends SurfaceRootBlock {
	/**
	 * Set to true on placement. Breakdown continues only while the block at the position still
	 * carries it.
	 */
	public static final BooleanProperty FRAGILE = BooleanProperty.create("fragile");
    /**
     * Non-positive recovery speeds stop every breakdown path here.
     */
    private static final double RANDOM_TICK_GATE = 0.0D;
    public BurntSoulSurfaceRoot(Family family) {
        // Random ticks are enabled so that randomTick can pick up a root whose chain has stopped.
        // The root has no loot table of its own.
        super(family, BlockBehaviour.Properties.of().sound(SoundType.WOOD).mapColor(MapColor.WOOD).noLootTable().explosionResistance(3.0F).randomTicks());
    }
    /**
     * Always reports it can stay, whatever surrounds it.
     */
    protected boolean canBlockStay(Level level, BlockPos pos, BlockState state) { return true; }

    @Override
    protected void createBlockStateDefinition(@NotNull StateDefinition.Builder<Block, BlockState> builder) {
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
        if (!serverLevel.getBlockTicks().hasScheduledTick(pos, this)) {
            scheduleNextBreakdown(serverLevel, pos, speed);
        }
    }

    @Override
    public void tick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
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
    public void randomTick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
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
        // For example, speed 100 gives exponent 0 and 20 ticks, and speed 50 gives exponent 1 and
        // 1200 ticks. Speeds over 100 are held at 20 ticks.
        double exp = (100.0D - speed) / 50.0D;
        double ticks = 20.0D * Math.pow(60.0D, exp);
        return (int)Math.max(20.0D, ticks);
    }
}
