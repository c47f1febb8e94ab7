/*
 * Replaces SoulLeavesStartProcedure.execute by cancelling it at HEAD on every call. The block's
 * registry id is compared with the Dynamic Trees crimson and warped wart ids, and those become the
 * matching dynamic smoldering wart at stage 1. Any other block becomes dynamic smoldering soul
 * leaves in their default state, which starts at stage 1.
 */
package net.belvilia.burnt_dt.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burntadditions.block.SmolderingSoulWartBlock;
import net.belvilia.burntadditions.procedures.SoulLeavesStartProcedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SoulLeavesStartProcedure.class, remap = false)
public class SoulLeavesStartProcedureMixin {

    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void dtAddon_onExecute(ServerLevel world, BlockPos pos, CallbackInfo ci) {
        BlockState from = world.getBlockState(pos);

        // The id is compared as its full namespaced string, so only these exact Dynamic Trees ids
        // match.
        ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(from.getBlock());
        if (blockId != null) {
            String id = blockId.toString();
            if (id.equals("dynamictrees:crimson_wart")) {
                world.setBlock(pos,
                        ModBlocks.DYNAMIC_SMOLDERING_SOUL_WART.get().defaultBlockState()
                                .setValue(SmolderingSoulWartBlock.STAGE, 1),
                        3);
                ci.cancel();
                return;
            }
            if (id.equals("dynamictrees:warped_wart")) {
                world.setBlock(pos,
                        ModBlocks.DYNAMIC_SMOLDERING_SOUL_WARPED_WART.get().defaultBlockState()
                                .setValue(SmolderingSoulWartBlock.STAGE, 1),
                        3);
                ci.cancel();
                return;
            }
        }

        // This fallback applies to every block that is not one of the two warts, leaves or not.
        world.setBlock(pos, ModBlocks.DYNAMIC_SMOLDERING_SOUL_LEAVES.get().defaultBlockState(), 3);
        // Cancelling here, as in both branches above, keeps the original procedure from ever
        // running.
        ci.cancel();
    }
}
