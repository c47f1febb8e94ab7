/*
 * Declares and registers the burnt_dt branch, thick branch, surface root and leaves blocks for the
 * burn stages named smoldering, blazing, ember, burnt and sooty. Every public field is built by a
 * supplier and handed to registerBlock, either directly or through registerBurningBranch, which
 * only assembles the registry name. registerBlock calls the supplier, registers the result under
 * the burnt_dt namespace and returns it, so each field holds the same instance the registry holds.
 * All of this runs during static initialization of ModBlocks, in source order, which calling the
 * empty init() triggers. Root blocks read Family.REGISTRY at that moment, so the families they get
 * are whatever that registry holds when ModBlocks is first initialized.
 */
package net.belvilia.burnt_dt.block;

import com.dtteam.dynamictrees.block.leaves.LeavesProperties;
import com.dtteam.dynamictrees.tree.family.Family;

import java.util.function.Supplier;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import net.belvilia.burnt_dt.block.custom.BlazingBranch;
import net.belvilia.burnt_dt.block.custom.BlazingSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.BlazingThickBranch;
import net.belvilia.burnt_dt.block.custom.BurntBranch;
import net.belvilia.burnt_dt.block.custom.BurntSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.BurntThickBranch;
import net.belvilia.burnt_dt.block.custom.DynamicBurntLeavesBlock;
import net.belvilia.burnt_dt.block.custom.DynamicSmolderingLeavesBlock;
import net.belvilia.burnt_dt.block.custom.DynamicSmolderingLeavesStartBlock;
import net.belvilia.burnt_dt.block.custom.EmberBranch;
import net.belvilia.burnt_dt.block.custom.EmberSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.EmberThickBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.SmolderingThickBranch;
import net.belvilia.burnt_dt.block.custom.SootyBranch;
import net.belvilia.burnt_dt.block.custom.SootySurfaceRoot;
import net.belvilia.burnt_dt.block.custom.SootyThickBranch;

/**
 * Each public static final field is one registered block, kept so other code can refer to the
 * exact registered instance. Fields are assigned in the order written, and each assignment is also
 * a registration, so moving a declaration changes the order in which blocks enter the registry.
 */
public class ModBlocks {

    /**
     * registerBurningBranch turns ("smoldering", "acacia") into the registry name
     * "smoldering_acacia_branch", while the constructor gets the separate identifier
     * "burnt_dt:smoldering_acacia"; the two strings differ by the "_branch" suffix. The properties
     * chain gives method_9631 a lambda that returns 6 for every state and ignores its argument.
     * setFlammability(0) and setFireSpreadSpeed(0) run on the new instance inside the supplier,
     * before registration, and whatever they return is the object that is registered and stored in
     * the field.
     */
    public static final class_2248 SMOLDERING_ACACIA_BRANCH = registerBurningBranch("smoldering", "acacia", () -> new SmolderingBranch(class_2960.method_60655("burnt_dt", "smoldering_acacia"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 6).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SMOLDERING_BIRCH_BRANCH = registerBurningBranch("smoldering", "birch", () -> new SmolderingBranch(class_2960.method_60655("burnt_dt", "smoldering_birch"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 6).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SMOLDERING_CHERRY_BRANCH = registerBurningBranch("smoldering", "cherry", () -> new SmolderingBranch(class_2960.method_60655("burnt_dt", "smoldering_cherry"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 6).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    /**
     * A wood type that contains an underscore is concatenated as it is, giving
     * "smoldering_dark_oak_branch"; nothing escapes the separator, so a registry name cannot be
     * split back into stage and wood type by underscores alone.
     */
    public static final class_2248 SMOLDERING_DARK_OAK_BRANCH = registerBurningBranch("smoldering", "dark_oak", () -> new SmolderingBranch(class_2960.method_60655("burnt_dt", "smoldering_dark_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 6).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SMOLDERING_OAK_BRANCH = registerBurningBranch("smoldering", "oak", () -> new SmolderingBranch(class_2960.method_60655("burnt_dt", "smoldering_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 6).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SMOLDERING_JUNGLE_BRANCH = registerBurningBranch("smoldering", "jungle", () -> new SmolderingBranch(class_2960.method_60655("burnt_dt", "smoldering_jungle"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 6).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SMOLDERING_MANGROVE_BRANCH = registerBurningBranch("smoldering", "mangrove", () -> new SmolderingBranch(class_2960.method_60655("burnt_dt", "smoldering_mangrove"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 6).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SMOLDERING_SPRUCE_BRANCH = registerBurningBranch("smoldering", "spruce", () -> new SmolderingBranch(class_2960.method_60655("burnt_dt", "smoldering_spruce"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 6).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));

    /**
     * The blazing set repeats the smoldering construction field for field, swapping in
     * BlazingBranch and a method_9631 constant of 9 instead of 6. Sound class_2498.field_11547 and
     * colour class_3620.field_15978 are unchanged, and nothing shares the builder between
     * declarations, so changing one stage's settings means editing each of its eight declarations.
     */
    public static final class_2248 BLAZING_ACACIA_BRANCH = registerBurningBranch("blazing", "acacia", () -> new BlazingBranch(class_2960.method_60655("burnt_dt", "blazing_acacia"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 9).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BLAZING_BIRCH_BRANCH = registerBurningBranch("blazing", "birch", () -> new BlazingBranch(class_2960.method_60655("burnt_dt", "blazing_birch"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 9).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BLAZING_CHERRY_BRANCH = registerBurningBranch("blazing", "cherry", () -> new BlazingBranch(class_2960.method_60655("burnt_dt", "blazing_cherry"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 9).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BLAZING_DARK_OAK_BRANCH = registerBurningBranch("blazing", "dark_oak", () -> new BlazingBranch(class_2960.method_60655("burnt_dt", "blazing_dark_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 9).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    /**
     * As in every thin-branch set, the registry stage prefix ("blazing") and the constructor
     * identifier prefix ("blazing_oak") are written separately; they agree only because each
     * declaration repeats the same words.
     */
    public static final class_2248 BLAZING_OAK_BRANCH = registerBurningBranch("blazing", "oak", () -> new BlazingBranch(class_2960.method_60655("burnt_dt", "blazing_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 9).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BLAZING_JUNGLE_BRANCH = registerBurningBranch("blazing", "jungle", () -> new BlazingBranch(class_2960.method_60655("burnt_dt", "blazing_jungle"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 9).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BLAZING_MANGROVE_BRANCH = registerBurningBranch("blazing", "mangrove", () -> new BlazingBranch(class_2960.method_60655("burnt_dt", "blazing_mangrove"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 9).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BLAZING_SPRUCE_BRANCH = registerBurningBranch("blazing", "spruce", () -> new BlazingBranch(class_2960.method_60655("burnt_dt", "blazing_spruce"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 9).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));

    /**
     * Ember branches follow the same pattern with EmberBranch and a method_9631 constant of 3, the
     * lowest of the three stages that set it (ember 3, smoldering 6, blazing 9).
     */
    public static final class_2248 EMBER_ACACIA_BRANCH = registerBurningBranch("ember", "acacia", () -> new EmberBranch(class_2960.method_60655("burnt_dt", "ember_acacia"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 3).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 EMBER_BIRCH_BRANCH = registerBurningBranch("ember", "birch", () -> new EmberBranch(class_2960.method_60655("burnt_dt", "ember_birch"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 3).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 EMBER_CHERRY_BRANCH = registerBurningBranch("ember", "cherry", () -> new EmberBranch(class_2960.method_60655("burnt_dt", "ember_cherry"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 3).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 EMBER_DARK_OAK_BRANCH = registerBurningBranch("ember", "dark_oak", () -> new EmberBranch(class_2960.method_60655("burnt_dt", "ember_dark_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 3).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 EMBER_OAK_BRANCH = registerBurningBranch("ember", "oak", () -> new EmberBranch(class_2960.method_60655("burnt_dt", "ember_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 3).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 EMBER_JUNGLE_BRANCH = registerBurningBranch("ember", "jungle", () -> new EmberBranch(class_2960.method_60655("burnt_dt", "ember_jungle"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 3).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 EMBER_MANGROVE_BRANCH = registerBurningBranch("ember", "mangrove", () -> new EmberBranch(class_2960.method_60655("burnt_dt", "ember_mangrove"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 3).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 EMBER_SPRUCE_BRANCH = registerBurningBranch("ember", "spruce", () -> new EmberBranch(class_2960.method_60655("burnt_dt", "ember_spruce"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9631((state) -> 3).method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));

    /**
     * Burnt branches make no method_9631 call at all, so that setting stays as a fresh
     * method_9637() builder leaves it, unlike the ember, smoldering and blazing sets. The rest of
     * the chain, including the zero flammability and fire spread setters, matches them.
     */
    public static final class_2248 BURNT_ACACIA_BRANCH = registerBurningBranch("burnt", "acacia", () -> new BurntBranch(class_2960.method_60655("burnt_dt", "burnt_acacia"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BURNT_BIRCH_BRANCH = registerBurningBranch("burnt", "birch", () -> new BurntBranch(class_2960.method_60655("burnt_dt", "burnt_birch"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BURNT_CHERRY_BRANCH = registerBurningBranch("burnt", "cherry", () -> new BurntBranch(class_2960.method_60655("burnt_dt", "burnt_cherry"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BURNT_DARK_OAK_BRANCH = registerBurningBranch("burnt", "dark_oak", () -> new BurntBranch(class_2960.method_60655("burnt_dt", "burnt_dark_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BURNT_OAK_BRANCH = registerBurningBranch("burnt", "oak", () -> new BurntBranch(class_2960.method_60655("burnt_dt", "burnt_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BURNT_JUNGLE_BRANCH = registerBurningBranch("burnt", "jungle", () -> new BurntBranch(class_2960.method_60655("burnt_dt", "burnt_jungle"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    /**
     * Mangrove appears only among the thin branches and the smoldering start leaves; no mangrove
     * thick branch or root is declared in this class.
     */
    public static final class_2248 BURNT_MANGROVE_BRANCH = registerBurningBranch("burnt", "mangrove", () -> new BurntBranch(class_2960.method_60655("burnt_dt", "burnt_mangrove"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 BURNT_SPRUCE_BRANCH = registerBurningBranch("burnt", "spruce", () -> new BurntBranch(class_2960.method_60655("burnt_dt", "burnt_spruce"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15978).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));

    /**
     * Sooty branches call registerBlock with the full name written out; "sooty_acacia_branch" is
     * exactly what registerBurningBranch("sooty", "acacia") would build, so either style yields
     * the same registry name. They also use class_3620.field_15996 instead of field_15978 and,
     * like the burnt set, set no method_9631 value.
     */
    public static final class_2248 SOOTY_ACACIA_BRANCH = registerBlock("sooty_acacia_branch", () -> new SootyBranch(class_2960.method_60655("burnt_dt", "sooty_acacia"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SOOTY_BIRCH_BRANCH = registerBlock("sooty_birch_branch", () -> new SootyBranch(class_2960.method_60655("burnt_dt", "sooty_birch"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SOOTY_CHERRY_BRANCH = registerBlock("sooty_cherry_branch", () -> new SootyBranch(class_2960.method_60655("burnt_dt", "sooty_cherry"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SOOTY_DARK_OAK_BRANCH = registerBlock("sooty_dark_oak_branch", () -> new SootyBranch(class_2960.method_60655("burnt_dt", "sooty_dark_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SOOTY_OAK_BRANCH = registerBlock("sooty_oak_branch", () -> new SootyBranch(class_2960.method_60655("burnt_dt", "sooty_oak"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SOOTY_JUNGLE_BRANCH = registerBlock("sooty_jungle_branch", () -> new SootyBranch(class_2960.method_60655("burnt_dt", "sooty_jungle"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SOOTY_MANGROVE_BRANCH = registerBlock("sooty_mangrove_branch", () -> new SootyBranch(class_2960.method_60655("burnt_dt", "sooty_mangrove"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));
    public static final class_2248 SOOTY_SPRUCE_BRANCH = registerBlock("sooty_spruce_branch", () -> new SootyBranch(class_2960.method_60655("burnt_dt", "sooty_spruce"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640())
            .setFlammability(0).setFireSpreadSpeed(0));

    /**
     * Surface roots take no properties builder, only a Family looked up in Family.REGISTRY by a
     * "dynamictrees" identifier such as "dynamictrees:jungle". Because registerBlock calls the
     * supplier at once, this lookup runs during ModBlocks static initialization, and the root
     * receives whatever the registry holds for that key at that moment. Roots of different stages
     * that share a wood, such as SOOTY_JUNGLE_ROOT and SMOLDERING_JUNGLE_ROOT, look up the same
     * key and so get the same Family.
     */
    public static final class_2248 SOOTY_JUNGLE_ROOT = registerBlock("sooty_jungle_root", () -> new SootySurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "jungle"))));
    public static final class_2248 SOOTY_DARK_OAK_ROOT = registerBlock("sooty_dark_oak_root", () -> new SootySurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "dark_oak"))));
    /**
     * Here the stages run sooty, smoldering, blazing, ember, burnt, with dark_oak and jungle
     * alternating inside each stage; the order affects only the sequence of registration.
     */
    public static final class_2248 SMOLDERING_DARK_OAK_ROOT = registerBlock("smoldering_dark_oak_root", () -> new SmolderingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "dark_oak"))));
    public static final class_2248 SMOLDERING_JUNGLE_ROOT = registerBlock("smoldering_jungle_root", () -> new SmolderingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "jungle"))));
    public static final class_2248 BLAZING_DARK_OAK_ROOT = registerBlock("blazing_dark_oak_root", () -> new BlazingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "dark_oak"))));
    public static final class_2248 BLAZING_JUNGLE_ROOT = registerBlock("blazing_jungle_root", () -> new BlazingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "jungle"))));
    public static final class_2248 EMBER_DARK_OAK_ROOT = registerBlock("ember_dark_oak_root", () -> new EmberSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "dark_oak"))));
    public static final class_2248 EMBER_JUNGLE_ROOT = registerBlock("ember_jungle_root", () -> new EmberSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "jungle"))));
    /**
     * Root registry names follow stage_wood_root and are written by hand rather than built by a
     * helper; the root constructors receive no identifier of their own, unlike the branch
     * constructors.
     */
    public static final class_2248 BURNT_DARK_OAK_ROOT = registerBlock("burnt_dark_oak_root", () -> new BurntSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "dark_oak"))));
    public static final class_2248 BURNT_JUNGLE_ROOT = registerBlock("burnt_jungle_root", () -> new BurntSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "jungle"))));

    /**
     * Thick branches register as stage_wood_thick_branch while their constructor identifier drops
     * "_branch", for example "burnt_dt:sooty_dark_oak_thick". Every thick branch, whatever its
     * stage, uses class_3620.field_15996, sets no method_9631 value and skips the
     * setFlammability(0) and setFireSpreadSpeed(0) chain, so those two settings are left as the
     * constructor leaves them.
     */
    public static final class_2248 SOOTY_DARK_OAK_THICK_BRANCH = registerBlock("sooty_dark_oak_thick_branch", () -> new SootyThickBranch(class_2960.method_60655("burnt_dt", "sooty_dark_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 SMOLDERING_DARK_OAK_THICK_BRANCH = registerBlock("smoldering_dark_oak_thick_branch", () -> new SmolderingThickBranch(class_2960.method_60655("burnt_dt", "smoldering_dark_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BLAZING_DARK_OAK_THICK_BRANCH = registerBlock("blazing_dark_oak_thick_branch", () -> new BlazingThickBranch(class_2960.method_60655("burnt_dt", "blazing_dark_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 EMBER_DARK_OAK_THICK_BRANCH = registerBlock("ember_dark_oak_thick_branch", () -> new EmberThickBranch(class_2960.method_60655("burnt_dt", "ember_dark_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BURNT_DARK_OAK_THICK_BRANCH = registerBlock("burnt_dark_oak_thick_branch", () -> new BurntThickBranch(class_2960.method_60655("burnt_dt", "burnt_dark_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));

    /**
     * Jungle thick branches repeat the five-stage pattern; each stage class is shared across wood
     * types and told apart only by the identifier and registry name passed in.
     */
    public static final class_2248 SOOTY_JUNGLE_THICK_BRANCH = registerBlock("sooty_jungle_thick_branch", () -> new SootyThickBranch(class_2960.method_60655("burnt_dt", "sooty_jungle_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 SMOLDERING_JUNGLE_THICK_BRANCH = registerBlock("smoldering_jungle_thick_branch", () -> new SmolderingThickBranch(class_2960.method_60655("burnt_dt", "smoldering_jungle_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BLAZING_JUNGLE_THICK_BRANCH = registerBlock("blazing_jungle_thick_branch", () -> new BlazingThickBranch(class_2960.method_60655("burnt_dt", "blazing_jungle_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 EMBER_JUNGLE_THICK_BRANCH = registerBlock("ember_jungle_thick_branch", () -> new EmberThickBranch(class_2960.method_60655("burnt_dt", "ember_jungle_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BURNT_JUNGLE_THICK_BRANCH = registerBlock("burnt_jungle_thick_branch", () -> new BurntThickBranch(class_2960.method_60655("burnt_dt", "burnt_jungle_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));

    /**
     * Spruce thick branches are declared here, before the leaves, while oak and acacia thick
     * branches come after them, so spruce ones are registered earlier than the other two woods.
     */
    public static final class_2248 SOOTY_SPRUCE_THICK_BRANCH = registerBlock("sooty_spruce_thick_branch", () -> new SootyThickBranch(class_2960.method_60655("burnt_dt", "sooty_spruce_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 SMOLDERING_SPRUCE_THICK_BRANCH = registerBlock("smoldering_spruce_thick_branch", () -> new SmolderingThickBranch(class_2960.method_60655("burnt_dt", "smoldering_spruce_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BLAZING_SPRUCE_THICK_BRANCH = registerBlock("blazing_spruce_thick_branch", () -> new BlazingThickBranch(class_2960.method_60655("burnt_dt", "blazing_spruce_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 EMBER_SPRUCE_THICK_BRANCH = registerBlock("ember_spruce_thick_branch", () -> new EmberThickBranch(class_2960.method_60655("burnt_dt", "ember_spruce_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BURNT_SPRUCE_THICK_BRANCH = registerBlock("burnt_spruce_thick_branch", () -> new BurntThickBranch(class_2960.method_60655("burnt_dt", "burnt_spruce_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));

    /**
     * Leaves fields are declared with their concrete class rather than class_2248; registerBlock's
     * type parameter T is inferred from the supplier, so the field gets the subclass type without
     * a cast. The block starts from LeavesProperties.NULL rather than a per-species properties
     * object. The chain sets method_9632(0.2f), passes class_3619.field_15971 to method_50012, and
     * gives method_26243 and method_26245 three-argument predicates that return false whatever
     * arguments they receive.
     */
    public static final DynamicBurntLeavesBlock DYNAMIC_BURNT_LEAVES = registerBlock("burnt_leaves", () -> new DynamicBurntLeavesBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
    ));
    /**
     * Same chain as the burnt leaves with one addition: method_9631 returns 8 for every state. The
     * lambda ignores its argument, so all states of this block share that value.
     */
    public static final DynamicSmolderingLeavesBlock DYNAMIC_SMOLDERING_LEAVES = registerBlock("smoldering_leaves", () -> new DynamicSmolderingLeavesBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
            .method_9631(s -> 8)
    ));

    /**
     * Per-wood variants use DynamicSmolderingLeavesStartBlock with method_9631 fixed at 15, above
     * the 8 of the generic smoldering leaves and the 9 of blazing branches. The eight start fields
     * (oak, acacia, birch, cherry, dark_oak, jungle, mangrove, spruce) use an identical builder
     * chain and differ only in field and registry name; the constructor receives no wood type, so
     * nothing here ties a start block to its wood beyond that name string.
     */
    public static final DynamicSmolderingLeavesStartBlock DYNAMIC_SMOLDERING_OAK_LEAVES = registerBlock("smoldering_oak_leaves", () -> new DynamicSmolderingLeavesStartBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
            .method_9631(s -> 15)
    ));

    public static final DynamicSmolderingLeavesStartBlock DYNAMIC_SMOLDERING_ACACIA_LEAVES = registerBlock("smoldering_acacia_leaves", () -> new DynamicSmolderingLeavesStartBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
            .method_9631(s -> 15)
    ));

    public static final DynamicSmolderingLeavesStartBlock DYNAMIC_SMOLDERING_BIRCH_LEAVES = registerBlock("smoldering_birch_leaves", () -> new DynamicSmolderingLeavesStartBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
            .method_9631(s -> 15)
    ));

    public static final DynamicSmolderingLeavesStartBlock DYNAMIC_SMOLDERING_CHERRY_LEAVES = registerBlock("smoldering_cherry_leaves", () -> new DynamicSmolderingLeavesStartBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
            .method_9631(s -> 15)
    ));

    /**
     * Each start block builds its own properties object inside its own supplier; no builder is
     * shared between fields, so changing one of them leaves the others untouched.
     */
    public static final DynamicSmolderingLeavesStartBlock DYNAMIC_SMOLDERING_DARK_OAK_LEAVES = registerBlock("smoldering_dark_oak_leaves", () -> new DynamicSmolderingLeavesStartBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
            .method_9631(s -> 15)
    ));

    public static final DynamicSmolderingLeavesStartBlock DYNAMIC_SMOLDERING_JUNGLE_LEAVES = registerBlock("smoldering_jungle_leaves", () -> new DynamicSmolderingLeavesStartBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
            .method_9631(s -> 15)
    ));

    public static final DynamicSmolderingLeavesStartBlock DYNAMIC_SMOLDERING_MANGROVE_LEAVES = registerBlock("smoldering_mangrove_leaves", () -> new DynamicSmolderingLeavesStartBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
            .method_9631(s -> 15)
    ));

    /**
     * Last of the leaves; the oak and acacia thick branches and the oak, acacia and spruce roots
     * are declared after it, and because static initializers run top to bottom, they are
     * registered after every leaves block.
     */
    public static final DynamicSmolderingLeavesStartBlock DYNAMIC_SMOLDERING_SPRUCE_LEAVES = registerBlock("smoldering_spruce_leaves", () -> new DynamicSmolderingLeavesStartBlock(
            LeavesProperties.NULL, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004)
            .method_9632(0.2f)
            .method_9640()
            .method_9626(class_2498.field_28702)
            .method_22488()
            .method_50013()
            .method_50012(class_3619.field_15971)
            .method_26243((s, r, p) -> false)
            .method_26245((s, r, p) -> false)
            .method_9631(s -> 15)
    ));

    /**
     * Oak thick branches follow the same stage_wood_thick identifier and stage_wood_thick_branch
     * registry name pattern as the dark_oak group, with the same colour and without the
     * flammability setters.
     */
    public static final class_2248 SOOTY_OAK_THICK_BRANCH = registerBlock("sooty_oak_thick_branch", () -> new SootyThickBranch(class_2960.method_60655("burnt_dt", "sooty_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 SMOLDERING_OAK_THICK_BRANCH = registerBlock("smoldering_oak_thick_branch", () -> new SmolderingThickBranch(class_2960.method_60655("burnt_dt", "smoldering_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BLAZING_OAK_THICK_BRANCH = registerBlock("blazing_oak_thick_branch", () -> new BlazingThickBranch(class_2960.method_60655("burnt_dt", "blazing_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 EMBER_OAK_THICK_BRANCH = registerBlock("ember_oak_thick_branch", () -> new EmberThickBranch(class_2960.method_60655("burnt_dt", "ember_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BURNT_OAK_THICK_BRANCH = registerBlock("burnt_oak_thick_branch", () -> new BurntThickBranch(class_2960.method_60655("burnt_dt", "burnt_oak_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));

    /**
     * Oak roots look up "dynamictrees:oak"; stage order here is sooty, smoldering, blazing, ember,
     * burnt, which is also the order they are registered in.
     */
    public static final class_2248 SOOTY_OAK_ROOT = registerBlock("sooty_oak_root", () -> new SootySurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "oak"))));
    public static final class_2248 SMOLDERING_OAK_ROOT = registerBlock("smoldering_oak_root", () -> new SmolderingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "oak"))));
    public static final class_2248 BLAZING_OAK_ROOT = registerBlock("blazing_oak_root", () -> new BlazingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "oak"))));
    public static final class_2248 EMBER_OAK_ROOT = registerBlock("ember_oak_root", () -> new EmberSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "oak"))));
    public static final class_2248 BURNT_OAK_ROOT = registerBlock("burnt_oak_root", () -> new BurntSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "oak"))));

    /**
     * Acacia thick branches complete the thick set: thick branches exist for dark_oak, jungle,
     * spruce, oak and acacia only.
     */
    public static final class_2248 SOOTY_ACACIA_THICK_BRANCH = registerBlock("sooty_acacia_thick_branch", () -> new SootyThickBranch(class_2960.method_60655("burnt_dt", "sooty_acacia_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 SMOLDERING_ACACIA_THICK_BRANCH = registerBlock("smoldering_acacia_thick_branch", () -> new SmolderingThickBranch(class_2960.method_60655("burnt_dt", "smoldering_acacia_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BLAZING_ACACIA_THICK_BRANCH = registerBlock("blazing_acacia_thick_branch", () -> new BlazingThickBranch(class_2960.method_60655("burnt_dt", "blazing_acacia_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 EMBER_ACACIA_THICK_BRANCH = registerBlock("ember_acacia_thick_branch", () -> new EmberThickBranch(class_2960.method_60655("burnt_dt", "ember_acacia_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));
    public static final class_2248 BURNT_ACACIA_THICK_BRANCH = registerBlock("burnt_acacia_thick_branch", () -> new BurntThickBranch(class_2960.method_60655("burnt_dt", "burnt_acacia_thick"), class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_31710(class_3620.field_15996).method_50013().method_9640()));

    /**
     * Acacia roots use the key "dynamictrees:acacia"; as with every root, the Family is fetched
     * once when the supplier runs and is not looked up again by this class.
     */
    public static final class_2248 SOOTY_ACACIA_ROOT = registerBlock("sooty_acacia_root", () -> new SootySurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "acacia"))));
    public static final class_2248 SMOLDERING_ACACIA_ROOT = registerBlock("smoldering_acacia_root", () -> new SmolderingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "acacia"))));
    public static final class_2248 BLAZING_ACACIA_ROOT = registerBlock("blazing_acacia_root", () -> new BlazingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "acacia"))));
    public static final class_2248 EMBER_ACACIA_ROOT = registerBlock("ember_acacia_root", () -> new EmberSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "acacia"))));
    public static final class_2248 BURNT_ACACIA_ROOT = registerBlock("burnt_acacia_root", () -> new BurntSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "acacia"))));

    /**
     * Spruce roots complete the root set: roots are declared for jungle, dark_oak, oak, acacia and
     * spruce only, the same five woods that get thick branches, while thin branches also cover
     * birch, cherry and mangrove.
     */
    public static final class_2248 SOOTY_SPRUCE_ROOT = registerBlock("sooty_spruce_root", () -> new SootySurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "spruce"))));
    public static final class_2248 SMOLDERING_SPRUCE_ROOT = registerBlock("smoldering_spruce_root", () -> new SmolderingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "spruce"))));
    public static final class_2248 BLAZING_SPRUCE_ROOT = registerBlock("blazing_spruce_root", () -> new BlazingSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "spruce"))));
    public static final class_2248 EMBER_SPRUCE_ROOT = registerBlock("ember_spruce_root", () -> new EmberSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "spruce"))));
    public static final class_2248 BURNT_SPRUCE_ROOT = registerBlock("burnt_spruce_root", () -> new BurntSurfaceRoot(Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "spruce"))));

    /**
     * Builds the registry name as temperature + "_" + woodType + "_branch" and delegates to
     * registerBlock; for ("ember", "mangrove") that is "ember_mangrove_branch". It adds no other
     * behaviour, so it returns exactly the registered instance, and the supplier is still called
     * only inside registerBlock. A null argument is not rejected; Java string concatenation turns
     * it into the text "null".
     */
    private static <T extends class_2248> T registerBurningBranch(String temperature, String woodType, Supplier<T> block) {
        return registerBlock(temperature + "_" + woodType + "_branch", block);
    }

    /**
     * Calls block.get() once, registers that instance with class_2378.method_10230 in
     * class_7923.field_41175 under the identifier burnt_dt:name, and returns the value that call
     * returns, typed as T. Because registerBlock runs from static field initializers, every
     * supplier in this class is invoked during class initialization; the Supplier wrapper does not
     * postpone construction past that point.
     */
    private static <T extends class_2248> T registerBlock(String name, Supplier<T> block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("burnt_dt", name), block.get());
    }

    /**
     * Has no body; calling it makes the JVM initialize ModBlocks if it has not been initialized
     * yet, which runs every field initializer above in order and so performs all registrations.
     * Later calls do nothing more, since class initialization happens once, and any earlier access
     * to a static field of this class has the same effect.
     */
    public static void init() {}
}
