/*
 * Mixin that intercepts execute in both ExtinguishProcedure and ExtinguishBlockProcedure. When the
 * block at the given coordinates is an instance of one of eight branch classes, it cancels the
 * procedure and swaps the branch for the block chosen by BurningBranchResolver. Any other block
 * falls through to the original procedure unchanged. The new state starts from the target's
 * default, sets fragile to true where that boolean property exists, and then copies the old
 * properties whose names the target also has.
 */
package net.belvilia.burnt_dt.mixins;

import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.belvilia.burnt.procedures.ExtinguishBlockProcedure;
import net.belvilia.burnt.procedures.ExtinguishProcedure;
import net.belvilia.burnt_dt.block.custom.BlazingBranch;
import net.belvilia.burnt_dt.block.custom.BlazingThickBranch;
import net.belvilia.burnt_dt.block.custom.EmberBranch;
import net.belvilia.burnt_dt.block.custom.EmberThickBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingThickBranch;
import net.belvilia.burnt_dt.block.custom.SootyBranch;
import net.belvilia.burnt_dt.block.custom.SootyThickBranch;
import net.belvilia.burnt_dt.util.BurningBranchResolver;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({ExtinguishProcedure.class, ExtinguishBlockProcedure.class})
public class ExtinguishProcedureMixin {
   @Inject(
      method = {"execute(Lnet/minecraft/class_1936;DDD)V"},
      at = {@At("HEAD")},
      cancellable = true,
      remap = false
   )
   private static void burnt_dt$extinguishBurningBranches(class_1936 world, double x, double y, double z, CallbackInfo ci) {
      class_2338 pos = class_2338.method_49637(x, y, z);
      class_2248 current = world.method_8320(pos).method_26204();
      // instanceof also matches subclasses of these eight classes.
      if (current instanceof SmolderingBranch
         || current instanceof SmolderingThickBranch
         || current instanceof BlazingBranch
         || current instanceof BlazingThickBranch
         || current instanceof EmberBranch
         || current instanceof EmberThickBranch
         || current instanceof SootyBranch
         || current instanceof SootyThickBranch) {
         forceToBurnt(world, pos);
         // Cancelling at HEAD keeps the original extinguish logic from running on this position
         // after the branch has been replaced.
         ci.cancel();
      }
   }

   // Builds and writes the replacement state with flag 3. The copy loop runs after fragile is set,
   // so if the old block also has a fragile property, its old value overrides the default true.
   private static void forceToBurnt(class_1936 world, class_2338 pos) {
      class_2248 target = BurningBranchResolver.getBurnt(world, pos);

      class_2680 oldState = world.method_8320(pos);
      class_2680 newState = target.method_9564();

      // Default burnt branches to fragile
      if (target.method_9595().method_11663("fragile") instanceof class_2746 fragile) {
         newState = newState.method_11657(fragile, true);
      }

      // Each property is looked up on the target by name only. Names the target lacks give null
      // and are skipped.
      for (class_2769<?> oldProp : oldState.method_28501()) {
         class_2769 newProp = newState.method_26204().method_9595().method_11663(oldProp.method_11899());
         if (newProp != null && newState.method_11654(newProp) != null) {
            // If setting the old value throws, the exception is ignored and the target keeps its
            // default or fragile value for that property.
            try {
               newState = newState.method_11657(newProp, oldState.method_11654(oldProp));
            } catch (Exception ignored) {
            }
         }
      }

      world.method_8652(pos, newState, 3);
   }
}
