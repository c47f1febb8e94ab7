/*
 * Redirects the method_8652 call inside GrassCatchProcedure.execute. It applies when the block
 * being replaced is a Dynamic Trees SoilBlock in a class_1937 and ModSoils.PRIMITIVE_TO_ROOTY maps
 * the incoming block to a rooty soil. In that case the rooty soil is written instead, carrying
 * over the old FERTILITY value and the old soil's Species. In every other case the original call
 * runs with its original arguments.
 */
package net.belvilia.burnt_dt.mixins;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SpeciesBlockEntity;
import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.belvilia.burnt.procedures.GrassCatchProcedure;
import net.belvilia.burnt_dt.block.ModSoils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin({GrassCatchProcedure.class})
public class GrassCatchProcedureMixin {

    @Redirect(
            method = "execute(Lnet/minecraft/class_1936;DDD)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1936;method_8652(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;I)Z"
            )
    )
    private static boolean onSetBlock(class_1936 world, class_2338 pos, class_2680 newState, int flags) {
        // The old state has to be read before any write, because it supplies the species and
        // fertility that are carried over.
        class_2680 oldState = world.method_8320(pos);

        if (oldState.method_26204() instanceof SoilBlock oldRooty && world instanceof class_1937 lvl) {
            SoilBlock rootyReplacement = ModSoils.PRIMITIVE_TO_ROOTY.get(newState.method_26204());

            // No rooty counterpart for this block, fall back to normal set
            if (rootyReplacement == null) {
                return world.method_8652(pos, newState, flags);
            }

            // Species and fertility are read from the old soil before the write below replaces it.
            Species species = oldRooty.getSpecies(oldState, world, pos);
            int fertility = oldState.method_11654(SoilBlock.FERTILITY);

            world.method_8652(pos, rootyReplacement.method_9564()
                    .method_11657(SoilBlock.FERTILITY, fertility), flags);

            // The block entity is looked up after the write, so it is the one at the newly placed
            // rooty block. An invalid species leaves it untouched.
            if (species.isValid() && lvl.method_8321(pos) instanceof SpeciesBlockEntity sbe) {
                sbe.setSpecies(species);
                sbe.method_5431();
            }
            // Returns true whatever the rooty write returned.
            return true;
        }
        return world.method_8652(pos, newState, flags);
    }
}
