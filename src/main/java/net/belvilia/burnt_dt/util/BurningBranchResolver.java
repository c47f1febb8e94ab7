package net.belvilia.burnt_dt.util;

import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.tree.family.Family;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.belvilia.burnt_dt.block.ModBlocks;

/**
 * Maps a DynamicTrees branch/root to the corresponding BURNING chain
 * (smoldering → blazing → ember → burnt) for the SAME tree family. Resolution
 * is by {@link Family} (registry name), not by vanilla block.
 *
 * <p>Per-family entries are registered with explicit basic/thick/root triples so
 * thickness ({@code ThickBranchBlock}) and root shape are preserved across every
 * burning stage. Families without a registered set, or without the matching
 * shape, keep their current block unchanged.
 */
public class BurningBranchResolver {

    /** Basic / thick / root counterparts of one burning stage for one family. */
    public static final class Variants {
        /**
         * Every entry in the static block supplies a basic block. resolve still keeps the current
         * block if one is null.
         */
        public final class_2248 basic;
        public final class_2248 thick;   // null if the family has no thick form
        public final class_2248 root;    // null if the family has no root form

        public Variants(class_2248 basic, class_2248 thick, class_2248 root) {
            this.basic = basic;
            this.thick = thick;
            this.root = root;
        }
    }

    /** One family's smoldering/blazing/ember/burnt variant set. */
    public static final class FamilyBurning {
        public final Variants smoldering;
        public final Variants blazing;
        public final Variants ember;
        public final Variants burnt;

        public FamilyBurning(Variants smoldering, Variants blazing, Variants ember, Variants burnt) {
            this.smoldering = smoldering;
            this.blazing = blazing;
            this.ember = ember;
            this.burnt = burnt;
        }
    }

    /**
     * Filled in the static block below and keyed by family registry name. A family with no entry
     * here resolves to the block already in place.
     */
    private static final Map<class_2960, FamilyBurning> FAMILIES = new HashMap<>();
    /**
     * Every key gets the "dynamictrees" namespace, so dt("oak") matches only a family named
     * dynamictrees:oak. A family with the same path in another namespace misses.
     */
    private static class_2960 dt(String s) { return class_2960.method_60655("dynamictrees", s); }

    static {
        // Oak — full hierarchy.
        FAMILIES.put(dt("oak"), new FamilyBurning(
                new Variants(ModBlocks.SMOLDERING_OAK_BRANCH, ModBlocks.SMOLDERING_OAK_THICK_BRANCH, ModBlocks.SMOLDERING_OAK_ROOT),
                new Variants(ModBlocks.BLAZING_OAK_BRANCH, ModBlocks.BLAZING_OAK_THICK_BRANCH, ModBlocks.BLAZING_OAK_ROOT),
                new Variants(ModBlocks.EMBER_OAK_BRANCH, ModBlocks.EMBER_OAK_THICK_BRANCH, ModBlocks.EMBER_OAK_ROOT),
                new Variants(ModBlocks.BURNT_OAK_BRANCH, ModBlocks.BURNT_OAK_THICK_BRANCH, ModBlocks.BURNT_OAK_ROOT)));

        // Birch — no roots, no thick.
        FAMILIES.put(dt("birch"), new FamilyBurning(
                new Variants(ModBlocks.SMOLDERING_BIRCH_BRANCH, null, null),
                new Variants(ModBlocks.BLAZING_BIRCH_BRANCH, null, null),
                new Variants(ModBlocks.EMBER_BIRCH_BRANCH, null, null),
                new Variants(ModBlocks.BURNT_BIRCH_BRANCH, null, null)));

        // Spruce — full hierarchy.
        FAMILIES.put(dt("spruce"), new FamilyBurning(
                new Variants(ModBlocks.SMOLDERING_SPRUCE_BRANCH, ModBlocks.SMOLDERING_SPRUCE_THICK_BRANCH, ModBlocks.SMOLDERING_SPRUCE_ROOT),
                new Variants(ModBlocks.BLAZING_SPRUCE_BRANCH, ModBlocks.BLAZING_SPRUCE_THICK_BRANCH, ModBlocks.BLAZING_SPRUCE_ROOT),
                new Variants(ModBlocks.EMBER_SPRUCE_BRANCH, ModBlocks.EMBER_SPRUCE_THICK_BRANCH, ModBlocks.EMBER_SPRUCE_ROOT),
                new Variants(ModBlocks.BURNT_SPRUCE_BRANCH, ModBlocks.BURNT_SPRUCE_THICK_BRANCH, ModBlocks.BURNT_SPRUCE_ROOT)));

        // Jungle — full hierarchy.
        FAMILIES.put(dt("jungle"), new FamilyBurning(
                new Variants(ModBlocks.SMOLDERING_JUNGLE_BRANCH, ModBlocks.SMOLDERING_JUNGLE_THICK_BRANCH, ModBlocks.SMOLDERING_JUNGLE_ROOT),
                new Variants(ModBlocks.BLAZING_JUNGLE_BRANCH, ModBlocks.BLAZING_JUNGLE_THICK_BRANCH, ModBlocks.BLAZING_JUNGLE_ROOT),
                new Variants(ModBlocks.EMBER_JUNGLE_BRANCH, ModBlocks.EMBER_JUNGLE_THICK_BRANCH, ModBlocks.EMBER_JUNGLE_ROOT),
                new Variants(ModBlocks.BURNT_JUNGLE_BRANCH, ModBlocks.BURNT_JUNGLE_THICK_BRANCH, ModBlocks.BURNT_JUNGLE_ROOT)));

        // Acacia — full hierarchy.
        FAMILIES.put(dt("acacia"), new FamilyBurning(
                new Variants(ModBlocks.SMOLDERING_ACACIA_BRANCH, ModBlocks.SMOLDERING_ACACIA_THICK_BRANCH, ModBlocks.SMOLDERING_ACACIA_ROOT),
                new Variants(ModBlocks.BLAZING_ACACIA_BRANCH, ModBlocks.BLAZING_ACACIA_THICK_BRANCH, ModBlocks.BLAZING_ACACIA_ROOT),
                new Variants(ModBlocks.EMBER_ACACIA_BRANCH, ModBlocks.EMBER_ACACIA_THICK_BRANCH, ModBlocks.EMBER_ACACIA_ROOT),
                new Variants(ModBlocks.BURNT_ACACIA_BRANCH, ModBlocks.BURNT_ACACIA_THICK_BRANCH, ModBlocks.BURNT_ACACIA_ROOT)));

        // Dark Oak — full hierarchy.
        FAMILIES.put(dt("dark_oak"), new FamilyBurning(
                new Variants(ModBlocks.SMOLDERING_DARK_OAK_BRANCH, ModBlocks.SMOLDERING_DARK_OAK_THICK_BRANCH, ModBlocks.SMOLDERING_DARK_OAK_ROOT),
                new Variants(ModBlocks.BLAZING_DARK_OAK_BRANCH, ModBlocks.BLAZING_DARK_OAK_THICK_BRANCH, ModBlocks.BLAZING_DARK_OAK_ROOT),
                new Variants(ModBlocks.EMBER_DARK_OAK_BRANCH, ModBlocks.EMBER_DARK_OAK_THICK_BRANCH, ModBlocks.EMBER_DARK_OAK_ROOT),
                new Variants(ModBlocks.BURNT_DARK_OAK_BRANCH, ModBlocks.BURNT_DARK_OAK_THICK_BRANCH, ModBlocks.BURNT_DARK_OAK_ROOT)));

        // Mangrove — no thick, no surface root.
        FAMILIES.put(dt("mangrove"), new FamilyBurning(
                new Variants(ModBlocks.SMOLDERING_MANGROVE_BRANCH, null, null),
                new Variants(ModBlocks.BLAZING_MANGROVE_BRANCH, null, null),
                new Variants(ModBlocks.EMBER_MANGROVE_BRANCH, null, null),
                new Variants(ModBlocks.BURNT_MANGROVE_BRANCH, null, null)));

        // Cherry — no thick, no surface root.
        FAMILIES.put(dt("cherry"), new FamilyBurning(
                new Variants(ModBlocks.SMOLDERING_CHERRY_BRANCH, null, null),
                new Variants(ModBlocks.BLAZING_CHERRY_BRANCH, null, null),
                new Variants(ModBlocks.EMBER_CHERRY_BRANCH, null, null),
                new Variants(ModBlocks.BURNT_CHERRY_BRANCH, null, null)));
    }

    /** Register a family that has only basic branches (birch/mangrove/cherry style). */
    @SuppressWarnings("unused")
    private static void registerBasic(class_2960 famId,
                                      class_2248 smoldering, class_2248 blazing, class_2248 ember, class_2248 burnt) {
        FAMILIES.put(famId, new FamilyBurning(
                new Variants(smoldering, null, null), new Variants(blazing, null, null),
                new Variants(ember, null, null), new Variants(burnt, null, null)));
    }

    /** Register a family with basic + thick branches and no root form. */
    @SuppressWarnings("unused")
    private static void registerThick(class_2960 famId,
                                      class_2248 smolderingBasic, class_2248 smolderingThick, class_2248 blazingBasic, class_2248 blazingThick,
                                      class_2248 emberBasic, class_2248 emberThick, class_2248 burntBasic, class_2248 burntThick) {
        FAMILIES.put(famId, new FamilyBurning(
                new Variants(smolderingBasic, smolderingThick, null), new Variants(blazingBasic, blazingThick, null),
                new Variants(emberBasic, emberThick, null), new Variants(burntBasic, burntThick, null)));
    }

    // --- Public stage resolvers -------------------------------------------

    public static class_2248 getSmoldering(class_1922 level, class_2338 pos) {
        // No getter returns a null of its own making. Every miss falls back to the block already
        // at pos.
        return resolve(level, pos, fb -> fb.smoldering);
    }

    public static class_2248 getBlazingBranch(class_1922 level, class_2338 pos) {
        return resolve(level, pos, fb -> fb.blazing);
    }

    public static class_2248 getEmber(class_1922 level, class_2338 pos) {
        return resolve(level, pos, fb -> fb.ember);
    }

    public static class_2248 getBurnt(class_1922 level, class_2338 pos) {
        return resolve(level, pos, fb -> fb.burnt);
    }

    // --- Core resolution ---------------------------------------------------

    private static class_2248 resolve(class_1922 level, class_2338 pos,
                                      Function<FamilyBurning, Variants> stage) {
        // The state is read once. Every fallback below returns this same state's block.
        class_2680 state = level.method_8320(pos);
        Family family = familyOf(state);
        // A non-branch block has no family and so misses, the same as an unregistered family.
        FamilyBurning fb = family != null ? FAMILIES.get(family.getRegistryName()) : null;
        if (fb == null) {
            // No dedicated set: keep the current block unchanged.
            return state.method_26204();
        }
        Variants v = stage.apply(fb);
        // Only a FamilyBurning built with a null stage gets here. The block is kept.
        if (v == null) return state.method_26204();

        // Pick the variant matching the source geometry: roots stay roots,
        // thick stays thick (if the family has one), otherwise basic.
        if (state.method_26204() instanceof SurfaceRootBlock) {
            // For example, a birch root keeps its current block through every stage, because birch
            // registers null roots.
            return v.root != null ? v.root : state.method_26204();
        }
        if (state.method_26204() instanceof ThickBranchBlock) {
            // A thick branch of a family with null thick (birch, mangrove, cherry) is left
            // unchanged, not thinned to basic.
            return v.thick != null ? v.thick : state.method_26204();
        }
        return v.basic != null ? v.basic : state.method_26204();
    }

    /**
     * Returns null for any block that is not one of the three branch/root types, which resolve
     * treats as unmapped.
     */
    private static Family familyOf(class_2680 state) {
        class_2248 b = state.method_26204();
        if (b instanceof SurfaceRootBlock root) return root.getFamily();
        if (b instanceof ThickBranchBlock thick) return thick.getFamily();
        if (b instanceof BranchBlock branch) return branch.getFamily();
        return null;
    }
}
