package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SpeciesBlockEntity;
import com.dtteam.dynamictrees.tree.species.Species;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.belvilia.burnt_dt.block.ModSoils;

public class RootifyBlock {
    public static void rootifyBlock(class_1936 world, class_2338 pos, class_2680 state) {
        SoilBlock rootyReplacement = ModSoils.PRIMITIVE_TO_ROOTY.get(state.method_26204());
        // Precondition: the block at pos must be a SoilBlock. This cast runs before either branch,
        // so otherwise both paths throw.
        SoilBlock oldRooty = (SoilBlock) world.method_8320(pos).method_26204();
        if (rootyReplacement == null) {
            // With no rooty counterpart, the given state is placed as is and neither fertility nor
            // species is carried over.
            world.method_8652(pos, state, 3);
        } else {
            // Species and fertility are read before the write, which replaces the old block and
            // its block entity.
            Species species = oldRooty.getSpecies(
                    world.method_8320(pos), world, pos);
            int fertility = world.method_8320(pos).method_11654(SoilBlock.FERTILITY);
            // Fertility carries over unchanged. Old fertility 7 gives fertility 7 on the new rooty
            // block.
            world.method_8652(pos, rootyReplacement.method_9564().method_11657(SoilBlock.FERTILITY, fertility), 3);
            // The species lives in the block entity, not the state; set it again
            // on the freshly-created block entity.
            if (species.isValid() && world.method_8321(pos) instanceof SpeciesBlockEntity sbe) {
                sbe.setSpecies(species);
                sbe.method_5431();
            }
        }
    }
}
