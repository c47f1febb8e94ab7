/*
 * Leaves that smolder in three stages and end as burnt soul leaves, but only while Dynamic Trees
 * wood stays nearby. Placement on the server schedules the first tick 20 game ticks later. Each
 * tick first checks for a branch, root or trunk shell within 4 blocks and deletes the leaves if
 * none is found. When soul burning is on and fire is not killed, stages 1 and 2 advance or spread
 * and reschedule, and stage 3 waits for a random roll to turn into burnt leaves. Otherwise the
 * leaves turn burnt at once. The client only draws particles.
 */
package net.belvilia.burnt_dt.block.custom;

import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.TrunkShellBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burntadditions.procedures.SmolderSoulLeavesParticlesProcedure;
import net.belvilia.burntadditions.util.SoulBurnUtil;

import org.jetbrains.annotations.NotNull;

public class DynamicSmolderingSoulLeaves extends LeavesBlock {

    /**
     * Burn progress from 1 to 3; the default state starts at 1, and tick treats 3 as the last
     * stage, where the block only waits to burn out.
     */
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 1, 3);

    public DynamicSmolderingSoulLeaves(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(DISTANCE, 7)
                .setValue(PERSISTENT, false)
                .setValue(WATERLOGGED, false)
                .setValue(STAGE, 1));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.@NotNull Builder<Block, BlockState> builder) {
        // The super call adds the vanilla leaves properties before STAGE is added; without STAGE
        // in the definition, setting it in the constructor would throw.
        super.createBlockStateDefinition(builder);
        builder.add(STAGE);
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);
        // The tick chain runs only on the server; this first tick starts it.
        if (!level.isClientSide()) {
            level.scheduleTick(pos, this, 20);
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // This runs only on the client and feeds the block's corner coordinates to the particle
        // procedure.
        SmolderSoulLeavesParticlesProcedure.execute(level, pos.getX(), pos.getY(), pos.getZ());
    }

    // True if a branch, surface root or trunk shell lies within R blocks in loaded chunks
    private static boolean hasBranchSupport(Level level, BlockPos pos) {
        // This scans a 9x9x9 cube (729 positions) around the leaves and returns at the first
        // match.
        final int R = 4;
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (int dx = -R; dx <= R; dx++)
            for (int dz = -R; dz <= R; dz++) {
                int wx = pos.getX() + dx, wz = pos.getZ() + dz;
                // Columns in unloaded chunks are skipped, so lookups never load chunks; wood there
                // counts as absent.
                if (!level.hasChunkAt(wx, wz)) continue;
                for (int dy = -R; dy <= R; dy++) {
                    m.set(wx, pos.getY() + dy, wz);
                    Block b = level.getBlockState(m).getBlock();
                    if (b instanceof BranchBlock
                            || b instanceof SurfaceRootBlock
                            || b instanceof TrunkShellBlock) return true;
                }
            }
        return false;
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Without support the block is removed and nothing is rescheduled, which ends the tick
        // chain.
        if (!hasBranchSupport(level, pos)) {
            level.removeBlock(pos, false);
            return;
        }
        if (!SoulBurnUtil.killFire() && SoulBurnUtil.soulBurnOn()) {
            int stage = state.getValue(STAGE);
            if (stage < 3) {
                SoulBurnUtil.advanceOrSpread(level, pos, state, STAGE);
                level.scheduleTick(pos, this, SoulBurnUtil.spreadTickDelay(level, 20));
            } else if (random.nextIntBetweenInclusive(0, 200) <= SoulBurnUtil.burnTime()) {
                level.setBlock(pos, ModBlocks.DYNAMIC_BURNT_SOUL_LEAVES.get().defaultBlockState(), 3);
            } else {
                // The roll failed, so stage 3 stays and tries again after the next delay.
                level.scheduleTick(pos, this, SoulBurnUtil.spreadTickDelay(level, 20));
            }
            // This return keeps a burning block from reaching the unconditional conversion below.
            return;
        }
        // When fire is killed or soul burning is off, the leaves skip the remaining stages and
        // turn burnt now.
        level.setBlock(pos, ModBlocks.DYNAMIC_BURNT_SOUL_LEAVES.get().defaultBlockState(), 3);
    }
}
