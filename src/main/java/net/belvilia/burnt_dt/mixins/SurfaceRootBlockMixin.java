/*
 * Cancels SurfaceRootBlock's neighbor-change reaction when the changed neighbor is a burnt-stage
 * root or a burnt, smoldering or recovering ground block. Fire spreading or burning out next to a
 * root therefore leaves the root untouched, while any other neighbor change reaches the original
 * handler.
 */
package net.belvilia.burnt_dt.mixins;

import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.belvilia.burnt.block.BurntDirtBlock;
import net.belvilia.burnt.block.BurntGrassBlock;
import net.belvilia.burnt.block.RecoveringGrassBlock;
import net.belvilia.burnt.block.SmolderingGrassBlock;
import net.belvilia.burnt.block.SmolderingGrassStartBlock;
import net.belvilia.burnt_dt.block.custom.BlazingSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.BurntSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.EmberSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.SmolderingSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.SootySurfaceRoot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SurfaceRootBlock.class)
public class SurfaceRootBlockMixin {

    /**
     * Runs at the head of the target method and is cancellable. Cancelling skips the root's whole
     * neighbor-update body for that one update.
     */
    @Inject(method = "method_9612(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2248;Lnet/minecraft/class_2338;Z)V", at = @At("HEAD"), cancellable = true)
    private void onNeighborChanged(class_2680 state, class_1937 level, class_2338 pos, class_2248 blockIn,
            class_2338 fromPos, boolean isMoving, CallbackInfo ci) {
        // The state at fromPos is read again for each test, and a match with any of the ten listed
        // types cancels the update. instanceof also matches subclasses of these types.
        if (level.method_8320(fromPos).method_26204() instanceof SootySurfaceRoot ||
                level.method_8320(fromPos).method_26204() instanceof SmolderingSurfaceRoot ||
                level.method_8320(fromPos).method_26204() instanceof BlazingSurfaceRoot ||
                level.method_8320(fromPos).method_26204() instanceof EmberSurfaceRoot ||
                level.method_8320(fromPos).method_26204() instanceof BurntSurfaceRoot ||
                level.method_8320(fromPos).method_26204() instanceof SmolderingGrassStartBlock ||
                level.method_8320(fromPos).method_26204() instanceof SmolderingGrassBlock ||
                level.method_8320(fromPos).method_26204() instanceof BurntGrassBlock ||
                level.method_8320(fromPos).method_26204() instanceof RecoveringGrassBlock ||
                level.method_8320(fromPos).method_26204() instanceof BurntDirtBlock) {
            ci.cancel();
        }
    }
}
