/*
 * Registers one block entity type, burnt_dt:burning_branch, which creates BurningBranchBlockEntity
 * instances. The type is valid on the blocks collected by collectBurningBranchBlocks. Registration
 * happens during static initialisation, which init() triggers. The block list is taken at that
 * moment, so branch blocks registered later are not attached to the type.
 */
package net.belvilia.burnt_dt.block.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.custom.BlazingBranch;
import net.belvilia.burnt_dt.block.custom.BlazingThickBranch;
import net.belvilia.burnt_dt.block.custom.BurntBranch;
import net.belvilia.burnt_dt.block.custom.BurntThickBranch;
import net.belvilia.burnt_dt.block.custom.EmberBranch;
import net.belvilia.burnt_dt.block.custom.EmberThickBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingThickBranch;

/**
 * Registers all block entity types. Call {@link #init()} from the mod initializer.
 */
public class ModBlockEntities {

    public static final class_2591<BurningBranchBlockEntity> BURNING_BRANCH =
            class_2378.method_10230(
                    class_7923.field_41181,
                    class_2960.method_60655("burnt_dt", "burning_branch"),
                    class_2591.class_2592.method_20528(BurningBranchBlockEntity::new, collectBurningBranchBlocks())
                            .method_11034(null));

    /** Collects every registered burning branch block. */
    private static class_2248[] collectBurningBranchBlocks() {
        // ModBlocks must be initialised before the registry loop so that its branch blocks are
        // already registered. Otherwise the scan could find none of them and the type would have
        // an empty block list.
        class_2248 force = ModBlocks.SMOLDERING_OAK_BRANCH; // keep a static reference so the class initialises
        List<class_2248> blocks = new ArrayList<>();
        // Subclasses of the eight listed branch classes also match, and any other block is left
        // out.
        for (class_2248 b : class_7923.field_41175) {
            if (b instanceof SmolderingBranch
                    || b instanceof SmolderingThickBranch
                    || b instanceof BlazingBranch
                    || b instanceof BlazingThickBranch
                    || b instanceof EmberBranch
                    || b instanceof EmberThickBranch
                    || b instanceof BurntBranch
                    || b instanceof BurntThickBranch) {
                blocks.add(b);
            }
        }
        // Yields an empty array when no registered block matches.
        return blocks.toArray(new class_2248[0]);
    }

    /** Forces static initialisation, which registers the block entity types; the empty body is intentional. */
    public static void init() {}
}
