/*
 * Drives a host world through the fire mod's effect on tree mod leaves and rooty soil, then
 * asserts the resulting block states. Each test makes its own Scene, which restores the fire mod's
 * config defaults and clears BurntMod.killFire, then sets the config and world variables it needs,
 * places states, ticks and checks. A burning soil must carry three things from state to state: its
 * block, its FERTILITY and the Species held on its block entity. So soil places all three and
 * assertSoil checks all three together. Tests cover fire that runs its course, the four causes
 * that put it out early, support for burnt leaves, and how tree mod branches and roots react to
 * burnt neighbors.
 */
package net.belvilia.burnt_dt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;
import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SpeciesBlockEntity;
import com.dtteam.dynamictrees.tree.species.Species;

import net.belvilia.burnt.BurntMod;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.network.BurntModVariables;
import net.belvilia.burnt.procedures.GrassStartProcedure;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.ModSoils;
import net.belvilia.burnt_dt.block.custom.DynamicSmolderingLeavesBlock;
import net.belvilia.burnt_dt.block.custom.RootyBurntGrassBlock;
import net.belvilia.burnt_dt.block.custom.RootySmolderingGrassBlock;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

/** Burning leaves and rooty soil, and the two mixins on the tree mod's blocks. */
class LeavesAndSoilTest {
    /**
     * Stage 1 of the smoldering leaves. The first test expects start leaves to turn into exactly
     * this state, and other tests place it directly to skip that step. assertSame can compare
     * against it because a block's states are shared objects, so a state with the same properties
     * is the same instance.
     */
    private static final class_2680 SMOLDERING_LEAVES = ModBlocks.DYNAMIC_SMOLDERING_LEAVES.method_9564().method_11657(DynamicSmolderingLeavesBlock.STAGE, 1);

    /**
     * Looks a species up in Species.REGISTRY under the dynamictrees namespace, so name must be a
     * registered one, such as the jungle, oak and birch used below.
     */
    private static Species species(String name) {
        return Species.REGISTRY.get(class_2960.method_60654("dynamictrees:" + name));
    }

    /** Places a rooty soil with a fertility and the species of the tree it feeds. */
    private static void soil(Scene scene, class_2338 pos, class_2248 block, int fertility, Species species) {
        // The species lives on the block entity rather than in the state, so it is set after
        // placing. The cast fails for a block that does not make a SpeciesBlockEntity.
        scene.set(pos, block.method_9564().method_11657(SoilBlock.FERTILITY, fertility));
        ((SpeciesBlockEntity) scene.world.method_8321(pos)).setSpecies(species);
    }

    /**
     * Reads the species back from the world through SoilBlock.getSpecies, so it passes only if the
     * species survived the block swaps. The cast needs block to be a SoilBlock.
     */
    private static void assertSoil(Scene scene, class_2338 pos, class_2248 block, int fertility, Species species) {
        class_2680 state = scene.get(pos);
        assertSame(block, state.method_26204());
        assertEquals(fertility, state.method_11654(SoilBlock.FERTILITY));
        assertSame(species, ((SoilBlock) block).getSpecies(state, scene.world, pos));
    }

    /**
     * Smoldering grass soil at fertility 5 and the given stage, placed without a species, for
     * tests that follow only the block and its properties.
     */
    private static class_2680 smolderingGrass(int stage) {
        return ModSoils.SMOLDERING_GRASS_SOIL.getBlock().orElseThrow().method_9564().method_11657(SoilBlock.FERTILITY, 5)
                .method_11657(RootySmolderingGrassBlock.STAGE, stage);
    }

    @Test
    void smolderingLeavesBurnFromStartLeavesToBurntLeaves() {
        Scene scene = new Scene();
        BurntBasicConfigConfiguration.BURN_SPREAD.set(100.0);
        BurntBasicConfigConfiguration.PLAYER_DISTANCE.set(0.0);
        BurntModVariables.MapVariables.get(scene.world).burnSpeed = 100;
        class_2338 pos = Scene.pos(0, 70, 0);
        scene.set(pos.method_10074(), class_2246.field_10566.method_9564());
        scene.set(pos, ModBlocks.DYNAMIC_SMOLDERING_OAK_LEAVES.method_9564());
        // Waits at most 500 ticks for the first change of the start leaves, which must go straight
        // to SMOLDERING_LEAVES at stage 1.
        assertTrue(scene.tickUntilChanged(pos, 500));
        assertSame(SMOLDERING_LEAVES, scene.get(pos));
        int highestStage = 1;
        // Samples the stage before each tick until the block stops being smoldering leaves or 2000
        // ticks pass. If the leaves go 1, 2 and then burnt, highestStage ends at 2.
        for (int t = 0; t < 2000 && scene.get(pos).method_26204() == ModBlocks.DYNAMIC_SMOLDERING_LEAVES; t++) {
            highestStage = Math.max(highestStage, scene.get(pos).method_11654(DynamicSmolderingLeavesBlock.STAGE));
            scene.tick(1);
        }
        assertSame(ModBlocks.DYNAMIC_BURNT_LEAVES, scene.get(pos).method_26204());
        // 2 means the leaves passed stage 1 but never went higher before burning out.
        assertEquals(2, highestStage);
    }

    @Test
    void waterRainBurningOffAndKillFireBurnLeavesOut() {
        Scene scene = new Scene();
        // With these settings at[1] must still be smoldering after 10 ticks (checked below), so
        // each later switch to burnt leaves is put down to that position's own cause.
        BurntModVariables.MapVariables.get(scene.world).burnSpeed = -1;
        BurntBasicConfigConfiguration.BURN_SPREAD.set(0.0);
        // One position per cause in the test name, in order, 5 blocks apart: the block placed
        // beside at[0], the world change before at[1]'s check, BURNT_ON off for at[2], and
        // killFire for at[3].
        class_2338[] at = {Scene.pos(0, 70, 0), Scene.pos(5, 70, 0), Scene.pos(10, 70, 0), Scene.pos(15, 70, 0)};
        for (class_2338 pos : at) {
            // A log for the burnt leaves to stick to.
            scene.set(pos.method_10074(), class_2246.field_10431.method_9564());
        }
        scene.set(at[0], SMOLDERING_LEAVES);
        // For the first 10 ticks, this neighbor is the only difference between at[0] and at[1],
        // and only at[0] must burn out.
        scene.set(at[0].method_10093(class_2350.field_11034), class_2246.field_10382.method_9564());
        scene.set(at[1], SMOLDERING_LEAVES);
        scene.tick(10);
        assertSame(ModBlocks.DYNAMIC_BURNT_LEAVES, scene.get(at[0]).method_26204());
        assertSame(ModBlocks.DYNAMIC_SMOLDERING_LEAVES, scene.get(at[1]).method_26204());

        // Turns on the second cause. at[1] then has 70 ticks in all (10 plus 60) to become burnt
        // leaves.
        scene.world.method_27910(0, 6000, true, false);
        // Leaves broken before the change lands stay broken.
        class_2338 broken = Scene.pos(20, 70, 0);
        scene.set(broken.method_10074(), class_2246.field_10431.method_9564());
        scene.set(broken, SMOLDERING_LEAVES);
        scene.tick(10);
        // Emptied after 10 ticks, before the change lands, so the method_26215 check below shows
        // the later change did not put leaves back.
        scene.set(broken, class_2246.field_10124.method_9564());
        scene.tick(60);
        assertSame(ModBlocks.DYNAMIC_BURNT_LEAVES, scene.get(at[1]).method_26204());
        assertTrue(scene.get(broken).method_26215());

        // Called again with the flag false, so the change at at[2] is left to BURNT_ON alone.
        scene.world.method_27910(6000, 0, false, false);
        BurntBasicConfigConfiguration.BURNT_ON.set(false);
        scene.set(at[2], SMOLDERING_LEAVES);
        scene.tick(10);
        assertSame(ModBlocks.DYNAMIC_BURNT_LEAVES, scene.get(at[2]).method_26204());

        BurntBasicConfigConfiguration.BURNT_ON.set(true);
        // BURNT_ON is set back first so that at[3] tests killFire alone. Both are static, and the
        // next Scene resets them.
        BurntMod.killFire = true;
        scene.set(at[3], SMOLDERING_LEAVES);
        scene.tick(10);
        assertSame(ModBlocks.DYNAMIC_BURNT_LEAVES, scene.get(at[3]).method_26204());
    }

    @Test
    void burntLeavesStayOnlyWhereTheyTouchSupport() {
        Scene scene = new Scene();
        class_2680 burnt = ModBlocks.DYNAMIC_BURNT_LEAVES.method_9564();
        // Four cases 5 blocks apart: a branch of radius 2 under the leaves, a field_10431 block
        // beside them, a surface root beside them, and ground alone.
        scene.set(Scene.pos(0, 70, 0), ((BasicBranchBlock) Scene.block("dynamictrees:oak_branch")).getStateForRadius(2));
        scene.set(Scene.pos(0, 71, 0), burnt);
        scene.set(Scene.pos(5, 70, 0), class_2246.field_10431.method_9564());
        scene.set(Scene.pos(6, 70, 0), burnt);
        scene.set(Scene.pos(10, 69, 0), class_2246.field_10566.method_9564());
        scene.set(Scene.pos(10, 70, 0), ((SurfaceRootBlock) Scene.block("dynamictrees:oak_root")).getStateForRadius(2));
        scene.set(Scene.pos(10, 70, 1), burnt);
        // The control: with only a field_10566 block beneath, the leaves must be gone after 101
        // ticks, so ground does not count as support. In the root case the same block sits under
        // the root, not under the leaves.
        scene.set(Scene.pos(15, 69, 0), class_2246.field_10566.method_9564());
        scene.set(Scene.pos(15, 70, 0), burnt);
        scene.tick(101);
        assertSame(burnt, scene.get(Scene.pos(0, 71, 0)));
        assertSame(burnt, scene.get(Scene.pos(6, 70, 0)));
        assertSame(burnt, scene.get(Scene.pos(10, 70, 1)));
        assertTrue(scene.get(Scene.pos(15, 70, 0)).method_26215());
    }

    @Test
    void aSnowballPutsOutTheTreesLeavesAround() {
        Scene scene = new Scene();
        // Three plain tree mod leaves. The hit must burn (1,71,0) and (-3,68,2) and spare
        // (3,70,0), though between block positions (3,70,0) is 3 from the hit and (-3,68,2) about
        // 4.12, the square root of 17. So the reach is not a sphere around the hit.
        class_2680 leaves = Scene.block("dynamictrees:oak_leaves").method_9564();
        scene.set(Scene.pos(0, 70, 0), SMOLDERING_LEAVES);
        scene.set(Scene.pos(1, 71, 0), leaves);
        scene.set(Scene.pos(-3, 68, 2), leaves);
        scene.set(Scene.pos(3, 70, 0), leaves);
        // A hit by class_1299.field_6122 must leave the smoldering leaves unchanged, so only some
        // projectile types put leaves out.
        scene.hit(class_1299.field_6122, Scene.pos(0, 70, 0));
        assertSame(SMOLDERING_LEAVES, scene.get(Scene.pos(0, 70, 0)));

        scene.hit(class_1299.field_6068, Scene.pos(0, 70, 0));
        // Plain tree leaves around the hit also become burnt leaves, not only the smoldering block
        // that was struck.
        assertSame(ModBlocks.DYNAMIC_BURNT_LEAVES, scene.get(Scene.pos(0, 70, 0)).method_26204());
        assertSame(ModBlocks.DYNAMIC_BURNT_LEAVES, scene.get(Scene.pos(1, 71, 0)).method_26204());
        assertSame(ModBlocks.DYNAMIC_BURNT_LEAVES, scene.get(Scene.pos(-3, 68, 2)).method_26204());
        assertSame(leaves, scene.get(Scene.pos(3, 70, 0)));
    }

    @Test
    void grassUnderATreeBurnsThroughItsStagesKeepingTheTreesSoil() {
        Scene scene = new Scene();
        BurntBasicConfigConfiguration.PLAYER_DISTANCE.set(0.0);
        BurntModVariables.MapVariables.get(scene.world).burnSpeed = 100;
        class_2338 pos = Scene.pos(0, 63, 0);
        soil(scene, pos, Scene.block("dynamictrees:rooty_grass"), 7, species("jungle"));
        // A branch on top makes this the soil of a standing tree, the case in which the fire must
        // keep fertility 7 and the jungle species.
        scene.set(pos.method_10084(), ((BasicBranchBlock) Scene.block("dynamictrees:jungle_branch")).getStateForRadius(3));
        // On tree mod rooty grass this must yield the start soil at once, with no tick in between.
        GrassStartProcedure.execute(scene.world, 0, 63, 0);
        assertSoil(scene, pos, ModSoils.SMOLDERING_GRASS_START_SOIL.getBlock().orElseThrow(), 7, species("jungle"));

        // tickUntilChanged stops at the first state change, so each wait sees the very next state:
        // start soil, then stage 2, then stage 3, then burnt grass. The limits are 5500, 900 and
        // 1200 ticks.
        assertTrue(scene.tickUntilChanged(pos, 55 * 100));
        assertSoil(scene, pos, ModSoils.SMOLDERING_GRASS_SOIL.getBlock().orElseThrow(), 7, species("jungle"));
        assertEquals(2, scene.get(pos).method_11654(RootySmolderingGrassBlock.STAGE));
        assertTrue(scene.tickUntilChanged(pos, 15 * 60));
        assertEquals(3, scene.get(pos).method_11654(RootySmolderingGrassBlock.STAGE));
        assertTrue(scene.tickUntilChanged(pos, 15 * 80));
        assertSoil(scene, pos, ModSoils.BURNT_GRASS_SOIL.getBlock().orElseThrow(), 7, species("jungle"));
        // The burnt grass soil the fire leaves behind has HOT set.
        assertTrue(scene.get(pos).method_11654(RootyBurntGrassBlock.HOT));
    }

    @Test
    void waterRainBurningOffAndKillFirePutBurningGrassOut() {
        Scene scene = new Scene();
        // With burnSpeed -1, at[1] must still equal smolderingGrass(2) after 15 ticks, so any
        // later change there comes from the cause under test.
        BurntModVariables.MapVariables.get(scene.world).burnSpeed = -1;
        class_2248 burntGrass = ModSoils.BURNT_GRASS_SOIL.getBlock().orElseThrow();
        class_2338[] at = {Scene.pos(0, 63, 0), Scene.pos(5, 63, 0), Scene.pos(10, 63, 0), Scene.pos(15, 63, 0)};
        scene.set(at[0], smolderingGrass(2));
        // at[0] differs from at[1] only by this neighbor. It must become burnt grass within 15
        // ticks and keep fertility 5.
        scene.set(at[0].method_10093(class_2350.field_11034), class_2246.field_10382.method_9564());
        scene.set(at[1], smolderingGrass(2));
        scene.tick(15);
        assertSame(burntGrass, scene.get(at[0]).method_26204());
        assertEquals(5, scene.get(at[0]).method_11654(SoilBlock.FERTILITY));
        // assertEquals on the whole state: same block, fertility 5 and stage 2, so at[1] neither
        // advanced nor went out.
        assertEquals(smolderingGrass(2), scene.get(at[1]));

        scene.world.method_27910(0, 6000, true, false);
        scene.tick(70);
        assertSame(burntGrass, scene.get(at[1]).method_26204());
        // Grass that has just caught keeps the tree's soil; soil dug out meanwhile stays gone.
        class_2338 caught = Scene.pos(20, 63, 0);
        class_2338 dug = Scene.pos(25, 63, 0);
        // The change must carry fertility 6 and the oak species from the start soil over to burnt
        // grass, read back after 115 ticks in all.
        soil(scene, caught, ModSoils.SMOLDERING_GRASS_START_SOIL.getBlock().orElseThrow(), 6, species("oak"));
        scene.set(dug, smolderingGrass(2));
        scene.tick(15);
        scene.set(dug, class_2246.field_10124.method_9564());
        scene.tick(100);
        assertSoil(scene, caught, burntGrass, 6, species("oak"));
        assertTrue(scene.get(dug).method_26215());

        scene.world.method_27910(6000, 0, false, false);
        BurntBasicConfigConfiguration.BURNT_ON.set(false);
        scene.set(at[2], smolderingGrass(2));
        scene.tick(15);
        // Burning off, like water, must leave burnt grass within 15 ticks.
        assertSame(burntGrass, scene.get(at[2]).method_26204());

        BurntBasicConfigConfiguration.BURNT_ON.set(true);
        BurntMod.killFire = true;
        scene.set(at[3], smolderingGrass(2));
        scene.tick(15);
        // killFire gives rooty burnt dirt, not the burnt grass the other three causes leave.
        assertSame(ModSoils.BURNT_DIRT_SOIL.getBlock().orElseThrow(), scene.get(at[3]).method_26204());
    }

    @Test
    void burntGrassCoolsThenRecoversByDayNextToGrass() {
        Scene scene = new Scene();
        BurntModVariables.MapVariables.get(scene.world).grassRecovery = 100;
        // A very high random tick rate, so random-tick changes show up within the few hundred
        // ticks waited here.
        scene.world.randomTickSpeed = 4096;
        // In this first phase, 400 ticks must only cool the soil: HOT goes false while the block,
        // fertility 4 and oak stay.
        scene.world.method_29199(13000);
        class_2338 pos = Scene.pos(0, 63, 0);
        scene.set(pos.method_10093(class_2350.field_11034), class_2246.field_10219.method_9564());
        class_2248 burntGrass = ModSoils.BURNT_GRASS_SOIL.getBlock().orElseThrow();
        soil(scene, pos, burntGrass, 4, species("oak"));
        scene.tick(400);
        assertSoil(scene, pos, burntGrass, 4, species("oak"));
        assertFalse(scene.get(pos).method_11654(RootyBurntGrassBlock.HOT));

        scene.world.method_29199(0);
        // After method_29199(0), the first change within 2000 ticks must be to recovering grass
        // soil, still with fertility 4 and the oak species.
        assertTrue(scene.tickUntilChanged(pos, 2000));
        assertSoil(scene, pos, ModSoils.RECOVERING_GRASS_SOIL.getBlock().orElseThrow(), 4, species("oak"));
    }

    @Test
    void aSolidBlockOnRootySoilLeavesRootyBurntDirt() {
        Scene scene = new Scene();
        class_2248 burntDirt = ModSoils.BURNT_DIRT_SOIL.getBlock().orElseThrow();
        // All five rooty soils, burnt dirt itself included, which must stay burnt dirt.
        class_2248[] soils = {ModSoils.SMOLDERING_GRASS_START_SOIL.getBlock().orElseThrow(), ModSoils.SMOLDERING_GRASS_SOIL.getBlock().orElseThrow(),
                ModSoils.BURNT_GRASS_SOIL.getBlock().orElseThrow(), ModSoils.RECOVERING_GRASS_SOIL.getBlock().orElseThrow(), burntDirt};
        for (int i = 0; i < soils.length; i++) {
            // 3 blocks apart, so no soil is next to another.
            class_2338 pos = Scene.pos(i * 3, 63, 0);
            soil(scene, pos, soils[i], 3, species("birch"));
            scene.set(pos.method_10084(), class_2246.field_10566.method_9564());
            // Checked with no tick after placing the block above, so the switch happens during
            // that placement's updates and keeps fertility 3 and the birch species.
            assertSoil(scene, pos, burntDirt, 3, species("birch"));
        }
        class_2338 underBranch = Scene.pos(0, 63, 5);
        soil(scene, underBranch, soils[2], 3, species("birch"));
        // A burnt branch above does not count, so burnt grass under a tree stays as it is.
        scene.set(underBranch.method_10084(), ModBlocks.BURNT_BIRCH_BRANCH.method_9564());
        assertSoil(scene, underBranch, soils[2], 3, species("birch"));
    }

    @Test
    void branchesStandingOnBurntDirtConnectDownwards() {
        Scene scene = new Scene();
        BranchBlock branch = (BranchBlock) Scene.block("dynamictrees:oak_branch");
        class_2248[] under = {BurntModBlocks.BURNT_DIRT, class_2246.field_10219, class_2246.field_10102};
        // Matches under by index: BURNT_DIRT must connect downward at the branch's full radius 4,
        // as field_10219 does, while field_10102 gives 0.
        int[] expected = {4, 4, 0};
        for (int i = 0; i < under.length; i++) {
            class_2338 pos = Scene.pos(i * 3, 64, 0);
            scene.set(pos.method_10074(), under[i].method_9564());
            scene.set(pos, branch.getStateForRadius(4));
            assertEquals(expected[i], branch.getSideConnectionRadius(scene.world, pos, 4, class_2350.field_11033));
        }
        scene.set(Scene.pos(0, 65, 0), BurntModBlocks.BURNT_DIRT.method_9564());
        // Burnt dirt above gives no upward connection, so it counts only as ground beneath a
        // branch.
        assertEquals(0, branch.getSideConnectionRadius(scene.world, Scene.pos(0, 64, 0), 4, class_2350.field_11036));
    }

    @Test
    void treeRootsIgnoreChangesFromBurningRootsAndBurntGround() {
        Scene scene = new Scene();
        class_2338 root = Scene.pos(0, 64, 0);
        class_2680 state = ((SurfaceRootBlock) Scene.block("dynamictrees:oak_root")).getStateForRadius(3);
        scene.set(root, state);
        // Neither a smoldering root nor burnt grass placed beside the root may change its state.
        scene.set(root.method_10093(class_2350.field_11034), ModBlocks.SMOLDERING_OAK_ROOT.method_9564());
        scene.set(root.method_10093(class_2350.field_11043), BurntModBlocks.BURNT_GRASS.method_9564());
        assertSame(state, scene.get(root));
        // The control: a block placed on another side does remove the root. So the unchanged state
        // above comes from those two neighbors being ignored, not from the root ignoring neighbor
        // changes in general.
        scene.set(root.method_10093(class_2350.field_11039), class_2246.field_10566.method_9564());
        assertTrue(scene.get(root).method_26215());
    }
}
