/*
 * Calls the fire mod's procedures directly on Dynamic Trees blocks and checks what the mod's hooks
 * leave behind. Log start turns live branches, thick branches, roots and a trunk shell's core into
 * hot sooty wood of the same family and radius. Leaves start turns dynamic leaves into the
 * smoldering leaves of the matching wood. The grass procedures keep rooty soil rooty, with its
 * fertility and species. The extinguish procedures leave fragile burnt wood. Blocks outside these
 * cases end with the fire mod's own result.
 */
package net.belvilia.burnt_dt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.block.branch.TrunkShellBlock;
import com.dtteam.dynamictrees.block.leaves.DynamicLeavesBlock;
import com.dtteam.dynamictrees.block.leaves.LeavesProperties;
import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SpeciesBlockEntity;
import com.dtteam.dynamictrees.tree.species.Species;

import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.procedures.ExtinguishBlockProcedure;
import net.belvilia.burnt.procedures.ExtinguishProcedure;
import net.belvilia.burnt.procedures.GrassCatchProcedure;
import net.belvilia.burnt.procedures.GrassStartProcedure;
import net.belvilia.burnt.procedures.LeavesStartProcedure;
import net.belvilia.burnt.procedures.LogStartProcedure;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.ModSoils;
import net.belvilia.burnt_dt.block.custom.BurntBranch;
import net.belvilia.burnt_dt.block.custom.BurntThickBranch;
import net.belvilia.burnt_dt.block.custom.DynamicSmolderingLeavesStartBlock;
import net.belvilia.burnt_dt.block.custom.SootyBranch;
import net.belvilia.burnt_dt.block.custom.SootySurfaceRoot;
import net.belvilia.burnt_dt.block.custom.SootyThickBranch;
import net.belvilia.burnt_dt.util.GetRadius;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** The mixins on the fire mod's procedures, when its fire reaches a tree. */
class FireReachesTreeTest {
    /**
     * The block ids in the tests are built from these names, so each must match both a Dynamic
     * Trees id and a burnt_dt id.
     */
    private static final String[] WOODS = {"oak", "birch", "spruce", "jungle", "dark_oak", "acacia", "cherry", "mangrove"};

    /**
     * A live branch state of the given radius, taken from the Dynamic Trees branch block of that
     * wood.
     */
    private static class_2680 branch(String wood, int radius) {
        return ((BasicBranchBlock) Scene.block("dynamictrees:" + wood + "_branch")).getStateForRadius(radius);
    }

    @Test
    void logStartTurnsEachFamilysBranchSooty() {
        Scene scene = new Scene();
        for (int i = 0; i < WOODS.length; i++) {
            class_2338 pos = Scene.pos(i * 3, 64, 0);
            // For every wood, a radius 4 branch goes in and the sooty branch of the same wood must
            // come out, still radius 4 and hot.
            scene.set(pos, branch(WOODS[i], 4));
            LogStartProcedure.execute(scene.world, pos.method_10263(), 64, 0);
            class_2680 state = scene.get(pos);
            assertSame(Scene.block("burnt_dt:sooty_" + WOODS[i] + "_branch"), state.method_26204(), WOODS[i]);
            assertEquals(4, GetRadius.getRadius(state));
            assertTrue(state.method_11654(SootyBranch.HOT));
        }
    }

    @Test
    void logStartTurnsThickBranchesAndRootsSooty() {
        Scene scene = new Scene();
        class_2338 thick = Scene.pos(0, 64, 0);
        // Radius 12 is above the cut-off of 8, so the thick branch stays thick: it must become a
        // sooty thick branch of radius 12 with the hot flag set.
        scene.set(thick, ((ThickBranchBlock) Scene.block("dynamictrees:spruce_branch_thick")).getStateForRadius(12));
        LogStartProcedure.execute(scene.world, 0, 64, 0);
        assertSame(ModBlocks.SOOTY_SPRUCE_THICK_BRANCH, scene.get(thick).method_26204());
        assertEquals(12, GetRadius.getRadius(scene.get(thick)));
        assertTrue(scene.get(thick).method_11654(SootyThickBranch.HOT));

        // A thick branch no thicker than 8 burns as a thin one.
        class_2338 thin = Scene.pos(3, 64, 0);
        scene.set(thin, ((ThickBranchBlock) Scene.block("dynamictrees:oak_branch_thick")).getStateForRadius(8));
        LogStartProcedure.execute(scene.world, 3, 64, 0);
        assertSame(ModBlocks.SOOTY_OAK_BRANCH, scene.get(thin).method_26204());

        class_2338 root = Scene.pos(6, 64, 0);
        scene.set(Scene.pos(6, 63, 0), class_2246.field_10566.method_9564());
        // A jungle root of radius 5, placed on the block at y=63, must become the jungle sooty
        // root with its radius kept and the hot flag set.
        scene.set(root, ((SurfaceRootBlock) Scene.block("dynamictrees:jungle_root")).getStateForRadius(5));
        LogStartProcedure.execute(scene.world, 6, 64, 0);
        assertSame(ModBlocks.SOOTY_JUNGLE_ROOT, scene.get(root).method_26204());
        assertEquals(5, GetRadius.getRadius(scene.get(root)));
        assertTrue(scene.get(root).method_11654(SootySurfaceRoot.HOT));
    }

    @Test
    void logStartOnATrunkShellBurnsItsCoreOnlyWhenTheCoreBurns() {
        Scene scene = new Scene();
        class_2680 shell = Scene.block("dynamictrees:trunk_shell").method_9564().method_11657(TrunkShellBlock.CORE_DIR, 6);
        // The shell at x=0 points east at its core (x=1), a live dark oak thick branch.
        scene.set(Scene.pos(1, 64, 0), ((ThickBranchBlock) Scene.block("dynamictrees:dark_oak_branch_thick")).getStateForRadius(10));
        scene.set(Scene.pos(0, 64, 0), shell);
        // The procedure runs on the shell, yet the core at x=1 is what turns sooty, while the
        // shell's state stays exactly as it was.
        LogStartProcedure.execute(scene.world, 0, 64, 0);
        assertSame(ModBlocks.SOOTY_DARK_OAK_THICK_BRANCH, scene.get(Scene.pos(1, 64, 0)).method_26204());
        assertSame(shell, scene.get(Scene.pos(0, 64, 0)));

        // A core that has burnt already is not in minecraft:logs_that_burn: nothing changes.
        class_2680 burnt = ModBlocks.BURNT_DARK_OAK_THICK_BRANCH.method_9564();
        scene.set(Scene.pos(1, 64, 5), burnt);
        scene.set(Scene.pos(0, 64, 5), shell);
        LogStartProcedure.execute(scene.world, 0, 64, 5);
        assertSame(burnt, scene.get(Scene.pos(1, 64, 5)));
        assertSame(shell, scene.get(Scene.pos(0, 64, 5)));
    }

    @Test
    void logStartLeavesOtherBlocksToTheFireMod() {
        Scene scene = new Scene();
        // A plain block with no Dynamic Trees form is left to the fire mod and ends as fire.
        scene.set(Scene.pos(0, 64, 0), class_2246.field_10431.method_9564());
        LogStartProcedure.execute(scene.world, 0, 64, 0);
        assertSame(class_2246.field_10036, scene.get(Scene.pos(0, 64, 0)).method_26204());
    }

    @Test
    void leavesStartTurnsDynamicLeavesIntoTheirWoodsSmolderingLeaves() {
        Scene scene = new Scene();
        for (int i = 0; i < WOODS.length; i++) {
            class_2338 pos = Scene.pos(i * 3, 70, 0);
            // The integer property set to 3 must carry over to the smoldering leaves.
            scene.set(pos, Scene.block("dynamictrees:" + WOODS[i] + "_leaves").method_9564().method_11657(class_2741.field_12541, 3));
            LeavesStartProcedure.execute(scene.world, pos.method_10263(), 70, 0);
            class_2680 state = scene.get(pos);
            assertSame(Scene.block("burnt_dt:smoldering_" + WOODS[i] + "_leaves"), state.method_26204(), WOODS[i]);
            assertEquals(3, state.method_11654(class_2741.field_12541));
        }
    }

    @Test
    void leavesStartPicksTheWoodByIdWordsThenOak() {
        Scene scene = new Scene();
        // Each pair is a test leaves id and the smoldering leaves it must map to. Pine maps to
        // spruce and baobab to acacia, while maple, with no matching word, falls back to oak.
        String[][] cases = {{"pine_needles", "smoldering_spruce_leaves"}, {"baobab_leaves", "smoldering_acacia_leaves"},
                {"maple_leaves", "smoldering_oak_leaves"}};
        for (int i = 0; i < cases.length; i++) {
            // A plain block registered under the test id backs a DynamicLeavesBlock registered
            // under a second id, so only the words in the ids can decide the wood.
            class_2248 primitive = register("test:" + cases[i][0], new class_2248(class_4970.class_2251.method_9637()));
            LeavesProperties properties = new LeavesProperties(primitive.method_9564(), class_2960.method_60654("test:" + cases[i][0]));
            class_2248 leaves = register("test:dynamic_" + cases[i][0], new DynamicLeavesBlock(properties, class_4970.class_2251.method_9637()));
            scene.set(Scene.pos(i * 3, 70, 0), leaves.method_9564());
            LeavesStartProcedure.execute(scene.world, i * 3, 70, 0);
            assertSame(Scene.block("burnt_dt:" + cases[i][1]), scene.get(Scene.pos(i * 3, 70, 0)).method_26204(), cases[i][0]);
        }
    }

    @Test
    void leavesStartSparesWaterloggedLeavesBurnsPalmsAndLeavesOtherBlocksToTheFireMod() {
        Scene scene = new Scene();
        // These leaves must come back as the very same state.
        class_2680 wet = Scene.block("dynamictrees:oak_leaves").method_9564().method_11657(class_2741.field_12508, true);
        scene.set(Scene.pos(0, 70, 0), wet);
        LeavesStartProcedure.execute(scene.world, 0, 70, 0);
        assertSame(wet, scene.get(Scene.pos(0, 70, 0)));

        // A plain block registered under a palm leaves id is not turned smoldering; it ends as
        // fire instead.
        class_2248 palm = register("dtaddon_lib:palm_leaves", new class_2248(class_4970.class_2251.method_9637()));
        scene.set(Scene.pos(3, 70, 0), palm.method_9564());
        LeavesStartProcedure.execute(scene.world, 3, 70, 0);
        assertSame(class_2246.field_10036, scene.get(Scene.pos(3, 70, 0)).method_26204());

        // A leaves block with no Dynamic Trees form gets the fire mod's own smoldering leaves.
        scene.set(Scene.pos(6, 70, 0), class_2246.field_10503.method_9564());
        LeavesStartProcedure.execute(scene.world, 6, 70, 0);
        assertSame(BurntModBlocks.SMOLDERING_LEAVES, scene.get(Scene.pos(6, 70, 0)).method_26204());
    }

    @Test
    void grassProceduresKeepATreesSoilRooty() {
        Scene scene = new Scene();
        Species oak = Species.REGISTRY.get(class_2960.method_60654("dynamictrees:oak"));
        for (int i = 0; i < 2; i++) {
            class_2338 pos = Scene.pos(i * 3, 63, 0);
            // Rooty grass with fertility 9 and an oak species in its block entity, set up once for
            // each grass procedure.
            scene.set(pos, Scene.block("dynamictrees:rooty_grass").method_9564().method_11657(SoilBlock.FERTILITY, 9));
            ((SpeciesBlockEntity) scene.world.method_8321(pos)).setSpecies(oak);
            if (i == 0) {
                GrassStartProcedure.execute(scene.world, pos.method_10263(), 63, 0);
            } else {
                GrassCatchProcedure.execute(scene.world, pos.method_10263(), 63, 0);
            }
            class_2680 state = scene.get(pos);
            // ModSoils maps each of the fire mod's smoldering grass blocks to its rooty form. The
            // result must be that rooty form, with fertility and species kept.
            class_2248 expected = ModSoils.PRIMITIVE_TO_ROOTY.get(i == 0 ? BurntModBlocks.SMOLDERING_GRASS_START : BurntModBlocks.SMOLDERING_GRASS);
            assertSame(expected, state.method_26204());
            assertEquals(9, state.method_11654(SoilBlock.FERTILITY));
            assertSame(oak, ((SoilBlock) state.method_26204()).getSpecies(state, scene.world, pos));
        }

        // On plain grass, the two procedures must give the fire mod's own smoldering grass blocks.
        scene.set(Scene.pos(0, 63, 5), class_2246.field_10219.method_9564());
        GrassStartProcedure.execute(scene.world, 0, 63, 5);
        assertSame(BurntModBlocks.SMOLDERING_GRASS_START, scene.get(Scene.pos(0, 63, 5)).method_26204());
        scene.set(Scene.pos(3, 63, 5), class_2246.field_10219.method_9564());
        GrassCatchProcedure.execute(scene.world, 3, 63, 5);
        assertSame(BurntModBlocks.SMOLDERING_GRASS, scene.get(Scene.pos(3, 63, 5)).method_26204());
    }

    @Test
    void extinguishingBurningBranchesLeavesTheFamilysFragileBurntBranch() {
        Scene scene = new Scene();
        // Every burning stage appears, in both thin and thick shapes, across six woods. Even
        // indexes go through one extinguish procedure and odd ones through the other, so each
        // procedure is tried on both shapes.
        class_2248[] burning = {ModBlocks.SOOTY_OAK_BRANCH, ModBlocks.SMOLDERING_BIRCH_BRANCH, ModBlocks.BLAZING_SPRUCE_BRANCH,
                ModBlocks.EMBER_JUNGLE_BRANCH, ModBlocks.SMOLDERING_ACACIA_THICK_BRANCH, ModBlocks.EMBER_DARK_OAK_THICK_BRANCH};
        class_2248[] burnt = {ModBlocks.BURNT_OAK_BRANCH, ModBlocks.BURNT_BIRCH_BRANCH, ModBlocks.BURNT_SPRUCE_BRANCH,
                ModBlocks.BURNT_JUNGLE_BRANCH, ModBlocks.BURNT_ACACIA_THICK_BRANCH, ModBlocks.BURNT_DARK_OAK_THICK_BRANCH};
        for (int i = 0; i < burning.length; i++) {
            class_2338 pos = Scene.pos(i * 3, 64, 0);
            scene.set(pos, GetRadius.getStateForRadius(burning[i], 6));
            if (i % 2 == 0) {
                ExtinguishProcedure.execute(scene.world, pos.method_10263(), 64, 0);
            } else {
                ExtinguishBlockProcedure.execute(scene.world, pos.method_10263(), 64, 0);
            }
            class_2680 state = scene.get(pos);
            assertSame(burnt[i], state.method_26204());
            assertEquals(6, GetRadius.getRadius(state));
            // The fragile flag is read from whichever burnt class the result turns out to be.
            assertTrue(state.method_11654(state.method_26204() instanceof BurntBranch ? BurntBranch.FRAGILE : BurntThickBranch.FRAGILE));
        }

        // A fire block put out by the block procedure must leave the spot empty.
        scene.set(Scene.pos(0, 64, 5), class_2246.field_10036.method_9564());
        ExtinguishBlockProcedure.execute(scene.world, 0, 64, 5);
        assertTrue(scene.get(Scene.pos(0, 64, 5)).method_26215());
    }

    /**
     * Adds the block to the registry under the given id and returns it, so later lookups by that
     * id find it.
     */
    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), block);
    }
}
