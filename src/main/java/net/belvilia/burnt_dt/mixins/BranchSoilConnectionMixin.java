/*
 * Mixin into the Dynamic Trees BranchBlock that runs after getSideConnectionRadius returns. It
 * only acts when the original result is not positive and the side is class_2350.field_11033. In
 * that case, if the neighbouring block on that side is BURNT_DIRT or one of five listed class_2246
 * blocks, the result becomes the branch's own radius.
 */
package net.belvilia.burnt_dt.mixins;

import com.dtteam.dynamictrees.block.branch.BranchBlock;

import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.belvilia.burnt.init.BurntModBlocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BranchBlock.class)
public abstract class BranchSoilConnectionMixin {
   @Inject(
      method = {"getSideConnectionRadius(Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;ILnet/minecraft/class_2350;)I"},
      at = {@At("RETURN")},
      cancellable = true
   )
   private void burnt_dt$bottomConnectsToBurntSoil(class_1922 level, class_2338 pos, int radius, class_2350 side, CallbackInfoReturnable<Integer> callback) {
      // A positive result means the original code already found a connection, so it is kept as is.
      if (callback.getReturnValueI() > 0) {
         return;
      }
      if (side != class_2350.field_11033) {
         return;
      }
      class_2680 below = level.method_8320(pos.method_10093(side));
      class_2248 belowBlock = below.method_26204();
      if (belowBlock == BurntModBlocks.BURNT_DIRT || belowBlock == class_2246.field_10566 || belowBlock == class_2246.field_10219 || belowBlock == class_2246.field_10253 || belowBlock == class_2246.field_10520 || belowBlock == class_2246.field_28685) {
         // The zero result is replaced by the radius passed in. For example, radius 3 with an
         // original result of 0 now returns 3.
         callback.setReturnValue(radius);
      }
   }
}
