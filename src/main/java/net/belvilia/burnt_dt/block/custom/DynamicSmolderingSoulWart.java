/*
 * Soul wart variant of the smoldering block that is kept alive only beside Dynamic Trees wood. It
 * inherits STAGE and its other behaviour from the parent wart block. It overrides tick with the
 * same flow as the smoldering leaves: it is removed without support, advances or spreads through
 * stages 1 and 2, and at stage 3 turns into dynamic burnt soul wart on a random roll. When soul
 * burning is off or fire is killed, it turns burnt at once. Its own 9x9x9 wood scan decides
 * support.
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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burntadditions.block.SmolderingSoulWartBlock;
import net.belvilia.burntadditions.util.SoulBurnUtil;

public class DynamicSmolderingSoulWart extends SmolderingSoulWartBlock {

    /**
     * This base delay in game ticks is handed to SoulBurnUtil.spreadTickDelay, which returns the
     * actual wait.
     */
    private static final int TICK_INTERVAL = 20;

    public DynamicSmolderingSoulWart(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void tick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // The support check runs before any burn logic, so an unsupported wart is removed even at
        // stage 3.
        if (!hasBranchSupport(world, pos)) {
            world.removeBlock(pos, false);
            return;
        }

        if (!SoulBurnUtil.killFire() && SoulBurnUtil.soulBurnOn()) {
            int stage = state.getValue(STAGE);
            if (stage < 3) {
                // Stages 1 and 2 advance or spread through the utility, then reschedule so the
                // next stage is reached.
                SoulBurnUtil.advanceOrSpread(world, pos, state, STAGE);
                world.scheduleTick(pos, this, SoulBurnUtil.spreadTickDelay(world, TICK_INTERVAL));
            } else if (random.nextIntBetweenInclusive(0, 200) <= SoulBurnUtil.burnTime()) {
                world.setBlock(pos, ModBlocks.DYNAMIC_BURNT_SOUL_WART.get().defaultBlockState(), 3);
            } else {
                world.scheduleTick(pos, this, SoulBurnUtil.spreadTickDelay(world, TICK_INTERVAL));
            }
        } else {
            // Soul burning is off or fire is killed, so the wart becomes burnt wart immediately.
            world.setBlock(pos, ModBlocks.DYNAMIC_BURNT_SOUL_WART.get().defaultBlockState(), 3);
        }
    }

    // True if a branch, surface root or trunk shell lies within R blocks in loaded chunks
    static boolean hasBranchSupport(Level level, BlockPos pos) {
        // This checks every block within 4 on each axis and returns true at the first branch, root
        // or shell.
        final int R = 4;
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        for (int dx = -R; dx <= R; dx++)
            for (int dz = -R; dz <= R; dz++) {
                int wx = pos.getX() + dx, wz = pos.getZ() + dz;
                // Unloaded columns are skipped, so they never count as support.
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
}
