package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SpeciesBlockEntity;
import com.dtteam.dynamictrees.tree.species.Species;

import java.util.Map;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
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
            // block. Properties of the given state that the rooty block shares by name, such as
            // "stage" and "hot", are carried over too; a value it rejects keeps its default.
            class_2680 rootyState = rootyReplacement.method_9564().method_11657(SoilBlock.FERTILITY, fertility);
            for (Map.Entry<class_2769<?>, Comparable<?>> entry : state.method_11656().entrySet()) {
                class_2769 property = rootyState.method_26204().method_9595().method_11663(entry.getKey().method_11899());
                if (property != null)
                    try {
                        rootyState = rootyState.method_11657(property, (Comparable) entry.getValue());
                    } catch (Exception ignored) {
                    }
            }
            world.method_8652(pos, rootyState, 3);
            // The species lives in the block entity, not the state; set it again
            // on the freshly-created block entity.
            if (species.isValid() && world.method_8321(pos) instanceof SpeciesBlockEntity sbe) {
                sbe.setSpecies(species);
                sbe.method_5431();
            }
        }
    }
}
