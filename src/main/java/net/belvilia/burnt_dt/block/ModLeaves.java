/*
 * Builds Dynamic Trees leaf properties for the burnt leaves and nine smoldering leaf blocks, then
 * ties these leaves and the mod's branch blocks into Dynamic Trees species and families.
 * register() fills the static properties fields and links each one both ways with its dynamic
 * replacement block, then tries wireFamilies() once. wireFamilies() reads those fields, so
 * register() must have run first. It then adds the leaves to every valid species and gives each
 * sooty, smoldering, blazing, ember and burnt branch its family from three lookup maps. The static
 * familiesWired flag makes later calls no-ops once a pass binds at least one family; until then
 * every call repeats the whole pass.
 */
package net.belvilia.burnt_dt.block;

import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.leaves.LeavesProperties;
import com.dtteam.dynamictrees.tree.family.Family;
import com.dtteam.dynamictrees.tree.species.Species;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt_dt.block.custom.BlazingBranch;
import net.belvilia.burnt_dt.block.custom.BlazingThickBranch;
import net.belvilia.burnt_dt.block.custom.BurntBranch;
import net.belvilia.burnt_dt.block.custom.BurntThickBranch;
import net.belvilia.burnt_dt.block.custom.DynamicBurntLeavesBlock;
import net.belvilia.burnt_dt.block.custom.DynamicSmolderingLeavesBlock;
import net.belvilia.burnt_dt.block.custom.DynamicSmolderingLeavesStartBlock;
import net.belvilia.burnt_dt.block.custom.EmberBranch;
import net.belvilia.burnt_dt.block.custom.EmberThickBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingThickBranch;
import net.belvilia.burnt_dt.block.custom.SootyBranch;
import net.belvilia.burnt_dt.block.custom.SootyThickBranch;
import net.belvilia.burnt_dt.util.BurntLeavesProperties;
import net.belvilia.burnt_dt.util.SmolderingLeavesProperties;

import org.slf4j.Logger;

/**
 * Dynamic Trees leaf properties for the burnt & smoldering leaves, and the
 * wiring of the burnt branch blocks into the Dynamic Trees families.
 */
public class ModLeaves {

    // ---- Dynamic Trees state bindings ----
    public static BurntLeavesProperties       BURNT_PROPS;
    /**
     * Like BURNT_PROPS, each of these stays null until register() runs; wireFamilies() passes all
     * ten fields to every valid species, so they must be set before it is called.
     */
    public static SmolderingLeavesProperties  SMOLDERING_PROPS;
    public static SmolderingLeavesProperties  SMOLDERING_ACACIA_PROPS;
    public static SmolderingLeavesProperties  SMOLDERING_BIRCH_PROPS;
    public static SmolderingLeavesProperties  SMOLDERING_CHERRY_PROPS;
    public static SmolderingLeavesProperties  SMOLDERING_DARK_OAK_PROPS;
    public static SmolderingLeavesProperties  SMOLDERING_JUNGLE_PROPS;
    public static SmolderingLeavesProperties  SMOLDERING_MANGROVE_PROPS;
    public static SmolderingLeavesProperties  SMOLDERING_OAK_PROPS;
    public static SmolderingLeavesProperties  SMOLDERING_SPRUCE_PROPS;

    /**
     * Creates LeavesProperties objects and links static leaf blocks to the
     * Dynamic Trees system.
     */
    public static void register() {
        // Each properties object is built from the static leaf block's method_9564 state and an
        // identifier made by class_2960.method_60655 from the "burnt" namespace string and a
        // per-leaf path.
        BURNT_PROPS = new BurntLeavesProperties(
                BurntModBlocks.BURNT_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "burnt"));

        // The nine smoldering properties follow one pattern: one generic entry plus one per wood
        // type, each paired with its own static smoldering leaf block and its own path string.
        SMOLDERING_PROPS = new SmolderingLeavesProperties(
                BurntModBlocks.SMOLDERING_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "smoldering"));

        SMOLDERING_ACACIA_PROPS = new SmolderingLeavesProperties(
                BurntModBlocks.SMOLDERING_ACACIA_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "smoldering_acacia"));

        SMOLDERING_BIRCH_PROPS = new SmolderingLeavesProperties(
                BurntModBlocks.SMOLDERING_BIRCH_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "smoldering_birch"));

        SMOLDERING_CHERRY_PROPS = new SmolderingLeavesProperties(
                BurntModBlocks.SMOLDERING_CHERRY_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "smoldering_cherry"));

        SMOLDERING_DARK_OAK_PROPS = new SmolderingLeavesProperties(
                BurntModBlocks.SMOLDERING_DARK_OAK_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "smoldering_dark_oak"));

        SMOLDERING_JUNGLE_PROPS = new SmolderingLeavesProperties(
                BurntModBlocks.SMOLDERING_JUNGLE_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "smoldering_jungle"));

        SMOLDERING_MANGROVE_PROPS = new SmolderingLeavesProperties(
                BurntModBlocks.SMOLDERING_MANGROVE_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "smoldering_mangrove"));

        SMOLDERING_OAK_PROPS = new SmolderingLeavesProperties(
                BurntModBlocks.SMOLDERING_OAK_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "smoldering_oak"));

        SMOLDERING_SPRUCE_PROPS = new SmolderingLeavesProperties(
                BurntModBlocks.SMOLDERING_SPRUCE_LEAVES.method_9564(),
                class_2960.method_60655("burnt", "smoldering_spruce"));

        // Regular Leaves — dynamic replacement blocks
        DynamicBurntLeavesBlock burntLeaves = ModBlocks.DYNAMIC_BURNT_LEAVES;
        // The link runs both ways: the dynamic block points at its properties here, and the next
        // line points the properties back at the dynamic block's state. Both links are set for
        // each of the ten leaf types.
        burntLeaves.properties = BURNT_PROPS;
        BURNT_PROPS.setDynamicLeavesState(burntLeaves.method_9564());

        DynamicSmolderingLeavesBlock smolderingLeaves = ModBlocks.DYNAMIC_SMOLDERING_LEAVES;
        // The eight per-wood dynamic blocks have type DynamicSmolderingLeavesStartBlock, while the
        // generic smoldering block above is a DynamicSmolderingLeavesBlock; each still gets
        // exactly one properties object below.
        DynamicSmolderingLeavesStartBlock smolderingAcaciaLeaves = ModBlocks.DYNAMIC_SMOLDERING_ACACIA_LEAVES;
        DynamicSmolderingLeavesStartBlock smolderingBirchLeaves = ModBlocks.DYNAMIC_SMOLDERING_BIRCH_LEAVES;
        DynamicSmolderingLeavesStartBlock smolderingCherryLeaves = ModBlocks.DYNAMIC_SMOLDERING_CHERRY_LEAVES;
        DynamicSmolderingLeavesStartBlock smolderingDarkOakLeaves = ModBlocks.DYNAMIC_SMOLDERING_DARK_OAK_LEAVES;
        DynamicSmolderingLeavesStartBlock smolderingJungleLeaves = ModBlocks.DYNAMIC_SMOLDERING_JUNGLE_LEAVES;
        DynamicSmolderingLeavesStartBlock smolderingMangroveLeaves = ModBlocks.DYNAMIC_SMOLDERING_MANGROVE_LEAVES;
        DynamicSmolderingLeavesStartBlock smolderingOakLeaves = ModBlocks.DYNAMIC_SMOLDERING_OAK_LEAVES;
        DynamicSmolderingLeavesStartBlock smolderingSpruceLeaves = ModBlocks.DYNAMIC_SMOLDERING_SPRUCE_LEAVES;

        // The pairing is one to one by wood. Crossing two lines here or in the block below would
        // leave a block and its properties pointing at different partners.
        smolderingLeaves.properties = SMOLDERING_PROPS;
        smolderingAcaciaLeaves.properties = SMOLDERING_ACACIA_PROPS;
        smolderingBirchLeaves.properties = SMOLDERING_BIRCH_PROPS;
        smolderingCherryLeaves.properties = SMOLDERING_CHERRY_PROPS;
        smolderingDarkOakLeaves.properties = SMOLDERING_DARK_OAK_PROPS;
        smolderingJungleLeaves.properties = SMOLDERING_JUNGLE_PROPS;
        smolderingMangroveLeaves.properties = SMOLDERING_MANGROVE_PROPS;
        smolderingOakLeaves.properties = SMOLDERING_OAK_PROPS;
        smolderingSpruceLeaves.properties = SMOLDERING_SPRUCE_PROPS;

        // Mirrors the assignments above, giving each smoldering properties object the method_9564
        // state of the dynamic block that now refers to it.
        SMOLDERING_PROPS.setDynamicLeavesState(smolderingLeaves.method_9564());
        SMOLDERING_ACACIA_PROPS.setDynamicLeavesState(smolderingAcaciaLeaves.method_9564());
        SMOLDERING_BIRCH_PROPS.setDynamicLeavesState(smolderingBirchLeaves.method_9564());
        SMOLDERING_CHERRY_PROPS.setDynamicLeavesState(smolderingCherryLeaves.method_9564());
        SMOLDERING_DARK_OAK_PROPS.setDynamicLeavesState(smolderingDarkOakLeaves.method_9564());
        SMOLDERING_JUNGLE_PROPS.setDynamicLeavesState(smolderingJungleLeaves.method_9564());
        SMOLDERING_MANGROVE_PROPS.setDynamicLeavesState(smolderingMangroveLeaves.method_9564());
        SMOLDERING_OAK_PROPS.setDynamicLeavesState(smolderingOakLeaves.method_9564());
        SMOLDERING_SPRUCE_PROPS.setDynamicLeavesState(smolderingSpruceLeaves.method_9564());

        // Also attempt to wire the DT families right away. The method is
        // idempotent via the familiesWired flag.
        wireFamilies();
    }

    /**
     * Shared by register() and wireFamilies() for all readiness and result messages in this class.
     */
    private static final Logger LEAF_LOGGER = LogUtils.getLogger();
    /**
     * Static and never reset, so it holds for the rest of the JVM's life. It is set only at the
     * end of a pass whose bind count is above zero.
     */
    private static boolean familiesWired = false;

    /**
     * Adds the burnt/smoldering leaves to every valid species and binds every
     * branch block to its DT Family. Does nothing once a pass has bound at
     * least one family; until then it can be called again to retry.
     */
    public static void wireFamilies() {
        // Once a pass has bound anything, later calls from register() or elsewhere return here
        // without touching species or families again.
        if (familiesWired) return;

        // --- Probe the spruce family to determine readiness ---
        Family probe = Family.REGISTRY.get(class_2960.method_60655("dynamictrees", "spruce"));
        // The spruce family is only a readiness probe. If it is absent or not valid, the method
        // returns before any species or family is changed. A valid spruce does not prove that the
        // other seven families are present.
        if (probe == null || !probe.isValid()) {
            LEAF_LOGGER.info("[burnt_dt] wireFamilies: vanilla spruce family not yet in Family.REGISTRY — will retry later");
            return;
        }

        LEAF_LOGGER.info("[burnt_dt] wiring sooty/smoldering branches into DT families");
        // The count sits in a one-element array because the forEach lambdas below cannot assign to
        // a captured local. Each of the three maps adds one per valid family it finds, so a full
        // pass counts 8 + 8 + 5 = 21.
        final int[] wired = {0};

        // --- Add leaf blocks to all valid species ---
        Species.REGISTRY.forEach(species -> {
            // Every valid species gets all ten leaf properties, whether or not any family is bound
            // later. This step does not depend on the bind count, so it runs again on every pass
            // that gets past the probe.
            if (species.isValid()) {
                species.addValidLeafBlocks(new LeavesProperties[]{
                        BURNT_PROPS,
                        SMOLDERING_PROPS,
                        SMOLDERING_ACACIA_PROPS,
                        SMOLDERING_BIRCH_PROPS,
                        SMOLDERING_CHERRY_PROPS,
                        SMOLDERING_DARK_OAK_PROPS,
                        SMOLDERING_JUNGLE_PROPS,
                        SMOLDERING_MANGROVE_PROPS,
                        SMOLDERING_OAK_PROPS,
                        SMOLDERING_SPRUCE_PROPS});
            }
        });

        // --- small-branch map (smoldering/blazing/ember/burnt) ---
        Map<class_2960, List<class_2248>> burningByFamily = new HashMap<>();
        // Each of the eight families maps to four small branches, in the order smoldering,
        // blazing, ember, burnt; the for loop below visits them in that order.
        burningByFamily.put(class_2960.method_60655("dynamictrees", "oak"),
                List.of(ModBlocks.SMOLDERING_OAK_BRANCH, ModBlocks.BLAZING_OAK_BRANCH,
                        ModBlocks.EMBER_OAK_BRANCH, ModBlocks.BURNT_OAK_BRANCH));
        burningByFamily.put(class_2960.method_60655("dynamictrees", "birch"),
                List.of(ModBlocks.SMOLDERING_BIRCH_BRANCH, ModBlocks.BLAZING_BIRCH_BRANCH,
                        ModBlocks.EMBER_BIRCH_BRANCH, ModBlocks.BURNT_BIRCH_BRANCH));
        burningByFamily.put(class_2960.method_60655("dynamictrees", "acacia"),
                List.of(ModBlocks.SMOLDERING_ACACIA_BRANCH, ModBlocks.BLAZING_ACACIA_BRANCH,
                        ModBlocks.EMBER_ACACIA_BRANCH, ModBlocks.BURNT_ACACIA_BRANCH));
        burningByFamily.put(class_2960.method_60655("dynamictrees", "dark_oak"),
                List.of(ModBlocks.SMOLDERING_DARK_OAK_BRANCH, ModBlocks.BLAZING_DARK_OAK_BRANCH,
                        ModBlocks.EMBER_DARK_OAK_BRANCH, ModBlocks.BURNT_DARK_OAK_BRANCH));
        burningByFamily.put(class_2960.method_60655("dynamictrees", "cherry"),
                List.of(ModBlocks.SMOLDERING_CHERRY_BRANCH, ModBlocks.BLAZING_CHERRY_BRANCH,
                        ModBlocks.EMBER_CHERRY_BRANCH, ModBlocks.BURNT_CHERRY_BRANCH));
        burningByFamily.put(class_2960.method_60655("dynamictrees", "jungle"),
                List.of(ModBlocks.SMOLDERING_JUNGLE_BRANCH, ModBlocks.BLAZING_JUNGLE_BRANCH,
                        ModBlocks.EMBER_JUNGLE_BRANCH, ModBlocks.BURNT_JUNGLE_BRANCH));
        burningByFamily.put(class_2960.method_60655("dynamictrees", "mangrove"),
                List.of(ModBlocks.SMOLDERING_MANGROVE_BRANCH, ModBlocks.BLAZING_MANGROVE_BRANCH,
                        ModBlocks.EMBER_MANGROVE_BRANCH, ModBlocks.BURNT_MANGROVE_BRANCH));
        burningByFamily.put(class_2960.method_60655("dynamictrees", "spruce"),
                List.of(ModBlocks.SMOLDERING_SPRUCE_BRANCH, ModBlocks.BLAZING_SPRUCE_BRANCH,
                        ModBlocks.EMBER_SPRUCE_BRANCH, ModBlocks.BURNT_SPRUCE_BRANCH));

        // --- Process small branches ---
        burningByFamily.forEach((famId, blocks) -> {
            // A family missing from Family.REGISTRY or not valid is skipped and not counted, so
            // its branches keep whatever family they had before.
            Family fam = Family.REGISTRY.get(famId);
            if (fam == null || !fam.isValid()) return;
            wired[0]++;

            for (class_2248 block : blocks) {
                // Every listed block must really be a BranchBlock. Otherwise the cast throws, the
                // pass stops part way, and familiesWired stays false.
                BranchBlock branch = (BranchBlock) block;
                // Only one setTargetFamily call fires per block, chosen by its subclass. A branch
                // of none of these four types gets no target family but is still added to the
                // family below.
                if (branch instanceof SmolderingBranch sb) {
                    sb.setTargetFamily(fam);
                } else if (branch instanceof BlazingBranch bb) {
                    bb.setTargetFamily(fam);
                } else if (branch instanceof EmberBranch eb) {
                    eb.setTargetFamily(fam);
                } else if (branch instanceof BurntBranch burnt) {
                    burnt.setTargetFamily(fam);
                }
                // Runs for every block in the list, whichever branch above matched.
                fam.addValidBranches(new BranchBlock[]{branch});
            }
        });

        // --- sooty branch map ---
        Map<class_2960, BranchBlock> sootyByFamily = new HashMap<>();
        // The casts happen while the map is built, so a block that is not a BranchBlock fails
        // before any sooty branch is processed.
        sootyByFamily.put(class_2960.method_60655("dynamictrees", "oak"), (BranchBlock) ModBlocks.SOOTY_OAK_BRANCH);
        sootyByFamily.put(class_2960.method_60655("dynamictrees", "birch"), (BranchBlock) ModBlocks.SOOTY_BIRCH_BRANCH);
        sootyByFamily.put(class_2960.method_60655("dynamictrees", "spruce"), (BranchBlock) ModBlocks.SOOTY_SPRUCE_BRANCH);
        sootyByFamily.put(class_2960.method_60655("dynamictrees", "jungle"), (BranchBlock) ModBlocks.SOOTY_JUNGLE_BRANCH);
        sootyByFamily.put(class_2960.method_60655("dynamictrees", "dark_oak"), (BranchBlock) ModBlocks.SOOTY_DARK_OAK_BRANCH);
        sootyByFamily.put(class_2960.method_60655("dynamictrees", "acacia"), (BranchBlock) ModBlocks.SOOTY_ACACIA_BRANCH);
        sootyByFamily.put(class_2960.method_60655("dynamictrees", "mangrove"), (BranchBlock) ModBlocks.SOOTY_MANGROVE_BRANCH);
        sootyByFamily.put(class_2960.method_60655("dynamictrees", "cherry"), (BranchBlock) ModBlocks.SOOTY_CHERRY_BRANCH);

        // --- Process sooty branches ---
        sootyByFamily.forEach((famId, branch) -> {
            // Same lookup and skip rule as for small branches. Sooty small branches are given
            // their family through setFamily after a cast to SootyBranch, so every value in this
            // map must be a SootyBranch.
            Family fam = Family.REGISTRY.get(famId);
            if (fam == null || !fam.isValid()) return;
            wired[0]++;

            ((SootyBranch) branch).setFamily(fam);
            fam.addValidBranches(new BranchBlock[]{branch});
        });

        // --- thick branch map ---
        Map<class_2960, class_2248[]> thickByFamily = new HashMap<>();
        // Thick branches exist only for dark_oak, jungle, spruce, oak and acacia; birch, cherry
        // and mangrove get none. Each array holds five blocks, starting with the sooty one.
        thickByFamily.put(class_2960.method_60655("dynamictrees", "dark_oak"),
                new class_2248[]{
                        ModBlocks.SOOTY_DARK_OAK_THICK_BRANCH,
                        ModBlocks.SMOLDERING_DARK_OAK_THICK_BRANCH,
                        ModBlocks.BLAZING_DARK_OAK_THICK_BRANCH,
                        ModBlocks.EMBER_DARK_OAK_THICK_BRANCH,
                        ModBlocks.BURNT_DARK_OAK_THICK_BRANCH
                });
        thickByFamily.put(class_2960.method_60655("dynamictrees", "jungle"),
                new class_2248[]{
                        ModBlocks.SOOTY_JUNGLE_THICK_BRANCH,
                        ModBlocks.SMOLDERING_JUNGLE_THICK_BRANCH,
                        ModBlocks.BLAZING_JUNGLE_THICK_BRANCH,
                        ModBlocks.EMBER_JUNGLE_THICK_BRANCH,
                        ModBlocks.BURNT_JUNGLE_THICK_BRANCH
                });
        thickByFamily.put(class_2960.method_60655("dynamictrees", "spruce"),
                new class_2248[]{
                        ModBlocks.SOOTY_SPRUCE_THICK_BRANCH,
                        ModBlocks.SMOLDERING_SPRUCE_THICK_BRANCH,
                        ModBlocks.BLAZING_SPRUCE_THICK_BRANCH,
                        ModBlocks.EMBER_SPRUCE_THICK_BRANCH,
                        ModBlocks.BURNT_SPRUCE_THICK_BRANCH
                });
        thickByFamily.put(class_2960.method_60655("dynamictrees", "oak"),
                new class_2248[]{
                        ModBlocks.SOOTY_OAK_THICK_BRANCH,
                        ModBlocks.SMOLDERING_OAK_THICK_BRANCH,
                        ModBlocks.BLAZING_OAK_THICK_BRANCH,
                        ModBlocks.EMBER_OAK_THICK_BRANCH,
                        ModBlocks.BURNT_OAK_THICK_BRANCH
                });
        thickByFamily.put(class_2960.method_60655("dynamictrees", "acacia"),
                new class_2248[]{
                        ModBlocks.SOOTY_ACACIA_THICK_BRANCH,
                        ModBlocks.SMOLDERING_ACACIA_THICK_BRANCH,
                        ModBlocks.BLAZING_ACACIA_THICK_BRANCH,
                        ModBlocks.EMBER_ACACIA_THICK_BRANCH,
                        ModBlocks.BURNT_ACACIA_THICK_BRANCH
                });

        // --- Process thick branches ---
        thickByFamily.forEach((famId, blocks) -> {
            // Same lookup and skip rule as the two loops above.
            Family fam = Family.REGISTRY.get(famId);
            if (fam == null || !fam.isValid()) return;
            wired[0]++;

            // The checks here are separate ifs rather than an else-if chain. A block of none of
            // the five thick types is neither given a target family nor added to the family,
            // unlike in the small-branch loop.
            for (class_2248 block : blocks) {
                if (block instanceof SootyThickBranch sooty) {
                    sooty.setTargetFamily(fam);
                    fam.addValidBranches(new BranchBlock[]{sooty});
                }
                if (block instanceof SmolderingThickBranch smoldering) {
                    smoldering.setTargetFamily(fam);
                    fam.addValidBranches(new BranchBlock[]{smoldering});
                }
                if (block instanceof BlazingThickBranch blazing) {
                    blazing.setTargetFamily(fam);
                    fam.addValidBranches(new BranchBlock[]{blazing});
                }
                if (block instanceof EmberThickBranch ember) {
                    ember.setTargetFamily(fam);
                    fam.addValidBranches(new BranchBlock[]{ember});
                }
                if (block instanceof BurntThickBranch burnt) {
                    burnt.setTargetFamily(fam);
                    fam.addValidBranches(new BranchBlock[]{burnt});
                }
            }
        });

        // Any single bind is enough. For example, if spruce is the only valid family, it counts
        // once in each of the three maps, giving 3, so the flag is set. Families that register
        // later are then never wired by further calls.
        if (wired[0] > 0) {
            familiesWired = true;
            LEAF_LOGGER.info("[burnt_dt] family wiring complete — {} families bound", wired[0]);
        } else {
            // With zero binds the flag stays false. The next call repeats the whole pass,
            // including adding leaves to the species again.
            LEAF_LOGGER.warn("[burnt_dt] family wiring made 0 binds — Family.REGISTRY has spruce probe but no real families found. Will retry.");
        }
    }

}
