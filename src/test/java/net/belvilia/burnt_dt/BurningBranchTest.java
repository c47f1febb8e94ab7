/*
 * Walks the mod's burning wood through its fire stages in a test scene and checks each change by
 * block, stage and radius. Sooty wood turns smoldering, smoldering wood climbs to stage 3 and then
 * becomes blazing, ember or burnt, and blazing wood cools through hot ember to fragile burnt.
 * Rain, a neighbouring block, the burn setting being off and the kill-fire flag all cut these
 * paths short. The original family is kept in a block entity apart from the block's own wood; it
 * must survive block swaps and saves, and it decides what a grounded burnt branch replants.
 */
package net.belvilia.burnt_dt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;

import java.util.List;

import net.belvilia.burnt.BurntMod;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.network.BurntModVariables;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.custom.BurntBranch;
import net.belvilia.burnt_dt.block.custom.EmberBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingBranch;
import net.belvilia.burnt_dt.block.custom.SmolderingSurfaceRoot;
import net.belvilia.burnt_dt.block.custom.SmolderingThickBranch;
import net.belvilia.burnt_dt.block.custom.SootyBranch;
import net.belvilia.burnt_dt.block.entity.BurningBranchBlockEntity;
import net.belvilia.burnt_dt.util.GetRadius;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

/** Burning branches, thick branches and roots ticking through the fire's stages. */
class BurningBranchTest {
    private static final class_2960 OAK = class_2960.method_60654("dynamictrees:oak");
    /**
     * Written into the block entities of oak blocks. A family read back as spruce can therefore
     * only have come from the entity and not from the block's wood.
     */
    private static final class_2960 SPRUCE = class_2960.method_60654("dynamictrees:spruce");

    private static class_2680 radius(class_2248 block, int radius) {
        return GetRadius.getStateForRadius(block, radius);
    }

    /**
     * Looks up the property named "stage" on the state's block. It returns that property's value
     * when it is an integer property and -1 otherwise, so one helper works on every branch, thick
     * branch and root type, including those without stages.
     */
    private static int stage(class_2680 state) {
        return state.method_26204().method_9595().method_11663("stage") instanceof class_2758 stage ? state.method_11654(stage) : -1;
    }

    @Test
    void hotSootyWoodTurnsSmolderingAtStageOne() {
        Scene scene = new Scene();
        BurntBasicConfigConfiguration.BURN_SPREAD.set(100.0);
        // One thin branch, one thick branch of radius 12 (above the 8 at which thick wood burns as
        // thin) and one root, placed three blocks apart along x.
        class_2680[] sooty = {radius(ModBlocks.SOOTY_OAK_BRANCH, 3), radius(ModBlocks.SOOTY_OAK_THICK_BRANCH, 12), radius(ModBlocks.SOOTY_OAK_ROOT, 4)};
        class_2248[] smoldering = {ModBlocks.SMOLDERING_OAK_BRANCH, ModBlocks.SMOLDERING_OAK_THICK_BRANCH, ModBlocks.SMOLDERING_OAK_ROOT};
        for (int i = 0; i < sooty.length; i++) {
            class_2338 pos = Scene.pos(i * 3, 64, 0);
            scene.set(pos, sooty[i]);
            // The wait must end in a change within 100 ticks. The new block must be the matching
            // smoldering type at stage 1, with its radius unchanged.
            assertTrue(scene.tickUntilChanged(pos, 100));
            class_2680 state = scene.get(pos);
            assertSame(smoldering[i], state.method_26204());
            assertEquals(1, stage(state));
            assertEquals(GetRadius.getRadius(sooty[i]), GetRadius.getRadius(state));
        }
    }

    @Test
    void rainOrBurningOffCoolsSootyWood() {
        Scene scene = new Scene();
        // A spread that would nearly always pass.
        BurntBasicConfigConfiguration.BURN_SPREAD.set(100.0);
        // Rain from the start. After one 5-tick cycle the sooty branch must still be sooty, but
        // with its hot flag cleared.
        scene.world.method_27910(0, 6000, true, false);
        class_2338 pos = Scene.pos(0, 64, 0);
        scene.set(pos, radius(ModBlocks.SOOTY_SPRUCE_BRANCH, 2));
        scene.tick(5);
        assertSame(ModBlocks.SOOTY_SPRUCE_BRANCH, scene.get(pos).method_26204());
        assertFalse(scene.get(pos).method_11654(SootyBranch.HOT));

        // Weather is cleared, so the second case tests only the burn setting being off; it too
        // must end sooty and not hot.
        scene.world.method_27910(6000, 0, false, false);
        BurntBasicConfigConfiguration.BURNT_ON.set(false);
        class_2338 other = Scene.pos(5, 64, 0);
        scene.set(other, radius(ModBlocks.SOOTY_BIRCH_BRANCH, 2));
        scene.tick(5);
        assertFalse(scene.get(other).method_11654(SootyBranch.HOT));
        assertSame(ModBlocks.SOOTY_BIRCH_BRANCH, scene.get(other).method_26204());
    }

    @Test
    void sootyWoodOfRadiusSevenOrEightPlacesFlames() {
        Scene scene = new Scene();
        // Flames are placed when the block is added, before any tick runs. Radius 7 and 8 must set
        // fire around the block, while radius 6 sets none.
        scene.set(Scene.pos(0, 80, 0), radius(ModBlocks.SOOTY_OAK_BRANCH, 7));
        scene.set(Scene.pos(0, 80, 5), radius(ModBlocks.SOOTY_ACACIA_ROOT, 8));
        scene.set(Scene.pos(0, 80, 10), radius(ModBlocks.SOOTY_OAK_BRANCH, 6));
        // For the two blocks that should burn, only the side above and the side to the east are
        // sampled.
        for (int z : new int[]{0, 5}) {
            assertSame(class_2246.field_10036, scene.get(Scene.pos(0, 81, z)).method_26204());
            assertSame(class_2246.field_10036, scene.get(Scene.pos(1, 80, z)).method_26204());
        }
        assertTrue(scene.get(Scene.pos(0, 81, 10)).method_26215());
    }

    @Test
    void smolderingWoodBurnsThroughItsStagesKeepingShapeAndFamily() {
        Scene scene = new Scene();
        BurntBasicConfigConfiguration.BURN_SPREAD.set(100.0);
        // With spread, player distance and the world's burn speed set this way, the stages must
        // run their course within the 3000-tick cap below.
        BurntBasicConfigConfiguration.PLAYER_DISTANCE.set(0.0);
        BurntModVariables.MapVariables.get(scene.world).burnSpeed = 100;
        // Each kind starts at stage 1 and must be seen at stage 3 before it leaves its smoldering
        // block.
        List<class_2680> smoldering = List.of(radius(ModBlocks.SMOLDERING_OAK_BRANCH, 5).method_11657(SmolderingBranch.STAGE, 1),
                radius(ModBlocks.SMOLDERING_OAK_THICK_BRANCH, 14).method_11657(SmolderingThickBranch.STAGE, 1),
                radius(ModBlocks.SMOLDERING_OAK_ROOT, 5).method_11657(SmolderingSurfaceRoot.STAGE, 1));
        List<List<class_2248>> outcomes = List.of(
                List.of(ModBlocks.BLAZING_OAK_BRANCH, ModBlocks.EMBER_OAK_BRANCH, ModBlocks.BURNT_OAK_BRANCH),
                List.of(ModBlocks.BLAZING_OAK_THICK_BRANCH, ModBlocks.EMBER_OAK_THICK_BRANCH, ModBlocks.BURNT_OAK_THICK_BRANCH),
                List.of(ModBlocks.BLAZING_OAK_ROOT, ModBlocks.EMBER_OAK_ROOT, ModBlocks.BURNT_OAK_ROOT));
        for (int i = 0; i < smoldering.size(); i++) {
            class_2338 pos = Scene.pos(i * 4, 64, 0);
            scene.set(pos, smoldering.get(i));
            // A spruce family on an oak block, read back after the change for the branch and the
            // thick branch.
            BurningBranchBlockEntity.write(scene.world, pos, SPRUCE);
            int highestStage = 1;
            // The stage is sampled before each tick, so the last smoldering state seen is the one
            // that counts. The loop stops on the first tick where the block differs, or after 3000
            // ticks.
            for (int t = 0; t < 3000 && smoldering.get(i).method_26204() == scene.get(pos).method_26204(); t++) {
                highestStage = Math.max(highestStage, stage(scene.get(pos)));
                scene.tick(1);
            }
            class_2680 state = scene.get(pos);
            // Any of the three outcomes passes; if none matches, the state's text is the failure
            // message.
            assertTrue(outcomes.get(i).contains(state.method_26204()), state.toString());
            assertEquals(3, highestStage);
            assertEquals(GetRadius.getRadius(smoldering.get(i)), GetRadius.getRadius(state));
            if (state.method_26204() == ModBlocks.BURNT_OAK_BRANCH) {
                assertTrue(state.method_11654(BurntBranch.FRAGILE));
            }
            // Only the branch and the thick branch are checked for the kept family; the root (i =
            // 2) is not.
            if (i < 2) {
                assertEquals(SPRUCE, BurningBranchBlockEntity.read(scene.world, pos));
            }
        }
    }

    @Test
    void waterBurningOffOrRainPutSmolderingWoodOut() {
        Scene scene = new Scene();
        // With spread at 0, the changes below come from the neighbouring block, the burn setting
        // and rain.
        BurntBasicConfigConfiguration.BURN_SPREAD.set(0.0);
        class_2680 smoldering = radius(ModBlocks.SMOLDERING_OAK_BRANCH, 3).method_11657(SmolderingBranch.STAGE, 1);
        scene.set(Scene.pos(0, 64, 0), smoldering);
        // The block placed at x=1 beside the branch must put it out within 20 ticks, leaving it
        // fragile and burnt.
        scene.set(Scene.pos(1, 64, 0), class_2246.field_10382.method_9564());
        scene.tick(20);
        assertSame(ModBlocks.BURNT_OAK_BRANCH, scene.get(Scene.pos(0, 64, 0)).method_26204());
        assertTrue(scene.get(Scene.pos(0, 64, 0)).method_11654(BurntBranch.FRAGILE));

        // With the burn setting off, the same state placed again with nothing beside it goes burnt
        // within 20 ticks.
        BurntBasicConfigConfiguration.BURNT_ON.set(false);
        scene.set(Scene.pos(5, 64, 0), smoldering);
        scene.tick(20);
        assertSame(ModBlocks.BURNT_OAK_BRANCH, scene.get(Scene.pos(5, 64, 0)).method_26204());

        // Rain hands the change to the fire mod's server work queue, which lands 20 to 160 ticks on.
        BurntBasicConfigConfiguration.BURNT_ON.set(true);
        // Random ticks are turned off, so only scheduled ticks and the queued rain change can act.
        scene.world.randomTickSpeed = 0;
        scene.world.method_27910(0, 6000, true, false);
        class_2338 rained = Scene.pos(10, 64, 0);
        class_2338 broken = Scene.pos(15, 64, 0);
        scene.set(rained, smoldering);
        scene.set(broken, smoldering);
        scene.tick(20);
        // Twenty ticks of rain are too early for the queued change to land, so the state must
        // still be the very same object.
        assertSame(smoldering, scene.get(rained));
        // A branch broken before the change lands stays broken.
        scene.set(broken, class_2246.field_10124.method_9564());
        // The queued change must land within 200 ticks and leave the block as ember or burnt.
        assertTrue(scene.tickUntilChanged(rained, 200));
        assertTrue(List.of(ModBlocks.EMBER_OAK_BRANCH, ModBlocks.BURNT_OAK_BRANCH).contains(scene.get(rained).method_26204()));
        // Another 160 ticks cover the latest landing time, after which the spot broken earlier
        // must still be empty.
        scene.tick(160);
        assertTrue(scene.get(broken).method_26215());
    }

    @Test
    void blazingWoodCoolsToHotEmberThenBurnt() {
        Scene scene = new Scene();
        class_2338 pos = Scene.pos(0, 64, 0);
        scene.set(pos, radius(ModBlocks.BLAZING_JUNGLE_BRANCH, 6));
        // Blazing wood must turn into hot ember within 2400 ticks, then into burnt within 30 more,
        // ending fragile with radius 6.
        assertTrue(scene.tickUntilChanged(pos, 2400));
        assertSame(ModBlocks.EMBER_JUNGLE_BRANCH, scene.get(pos).method_26204());
        assertTrue(scene.get(pos).method_11654(EmberBranch.HOT));
        assertTrue(scene.tickUntilChanged(pos, 30));
        assertSame(ModBlocks.BURNT_JUNGLE_BRANCH, scene.get(pos).method_26204());
        assertTrue(scene.get(pos).method_11654(BurntBranch.FRAGILE));
        assertEquals(6, GetRadius.getRadius(scene.get(pos)));

        // Under rain, a blazing thick branch of radius 11 must end burnt within 200 ticks. The
        // loop stops as soon as it does, whatever stages it passed through.
        scene.world.method_27910(0, 6000, true, false);
        class_2338 rained = Scene.pos(5, 64, 0);
        scene.set(rained, radius(ModBlocks.BLAZING_JUNGLE_THICK_BRANCH, 11));
        for (int t = 0; t < 200 && scene.get(rained).method_26204() != ModBlocks.BURNT_JUNGLE_THICK_BRANCH; t++) {
            scene.tick(1);
        }
        assertSame(ModBlocks.BURNT_JUNGLE_THICK_BRANCH, scene.get(rained).method_26204());
    }

    @Test
    void familyIsKeptAcrossBlockChangesAndSaves() {
        Scene scene = new Scene();
        class_2338 pos = Scene.pos(0, 64, 0);
        scene.set(pos, radius(ModBlocks.SMOLDERING_OAK_BRANCH, 2));
        BurningBranchBlockEntity.write(scene.world, pos, SPRUCE);
        // Swaps the block to ember while keeping the entity's family, so the entity at pos must
        // now report spruce.
        BurningBranchBlockEntity.setBlockPreservingFamily(scene.world, pos, radius(ModBlocks.EMBER_OAK_BRANCH, 2));
        BurningBranchBlockEntity entity = (BurningBranchBlockEntity) scene.world.method_8321(pos);
        assertEquals(SPRUCE, entity.getOriginalFamily());

        // Round trip: the saved tag, loaded into a fresh entity, must give spruce back.
        class_2487 saved = entity.method_38242(scene.world.method_30349());
        BurningBranchBlockEntity loaded = new BurningBranchBlockEntity(pos, scene.get(pos));
        loaded.method_58690(saved, scene.world.method_30349());
        assertEquals(SPRUCE, loaded.getOriginalFamily());

        // A save made after clearing the family is loaded into the entity that still held spruce,
        // which must then read null. Loading a save without a family therefore clears one that is
        // already held.
        entity.setOriginalFamily(null);
        loaded.method_58690(entity.method_38242(scene.world.method_30349()), scene.world.method_30349());
        assertNull(loaded.getOriginalFamily());
    }

    @Test
    void killFireForcesEveryBurningStageBurnt() {
        Scene scene = new Scene();
        BurntBasicConfigConfiguration.BURN_SPREAD.set(0.0);
        class_2680[] burning = {radius(ModBlocks.SOOTY_OAK_BRANCH, 2), radius(ModBlocks.SMOLDERING_OAK_BRANCH, 2).method_11657(SmolderingBranch.STAGE, 1),
                radius(ModBlocks.BLAZING_OAK_THICK_BRANCH, 10), radius(ModBlocks.EMBER_OAK_ROOT, 2)};
        class_2248[] burnt = {ModBlocks.BURNT_OAK_BRANCH, ModBlocks.BURNT_OAK_BRANCH, ModBlocks.BURNT_OAK_THICK_BRANCH, ModBlocks.BURNT_OAK_ROOT};
        for (int i = 0; i < burning.length; i++) {
            scene.set(Scene.pos(i * 3, 64, 0), burning[i]);
        }
        // With the kill-fire flag set, 25 ticks must turn each of the four burning kinds into the
        // burnt block of its own shape, with the radius kept.
        BurntMod.killFire = true;
        scene.tick(25);
        for (int i = 0; i < burning.length; i++) {
            class_2680 state = scene.get(Scene.pos(i * 3, 64, 0));
            assertSame(burnt[i], state.method_26204());
            assertEquals(GetRadius.getRadius(burning[i]), GetRadius.getRadius(state));
        }
    }

    @Test
    void fragileBurntTipsBreakAndWakeTheirBurntNeighbours() {
        Scene scene = new Scene();
        // The four burnt branches are placed while recovery is off. Recovery is turned on, at top
        // speed, only after all four are set.
        BurntBasicConfigConfiguration.FOREST_RECOVERY.set(false);
        for (int x = 0; x < 4; x++) {
            scene.set(Scene.pos(x, 70, 0), radius(ModBlocks.BURNT_OAK_BRANCH, 2));
        }
        BurntBasicConfigConfiguration.FOREST_RECOVERY.set(true);
        BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.set(100.0);
        // Only x=0 gets a scheduled tick. After that tick the tip must be gone and a tick must be
        // queued for its neighbour at x=1, so the breaking runs along the row.
        scene.world.method_39279(Scene.pos(0, 70, 0), ModBlocks.BURNT_OAK_BRANCH, 1);
        scene.tick(1);
        assertTrue(scene.get(Scene.pos(0, 70, 0)).method_26215());
        assertTrue(scene.world.method_14196().method_8674(Scene.pos(1, 70, 0), ModBlocks.BURNT_OAK_BRANCH));
        // Another 100 ticks let the chain reach the rest of the row, from x=1 to x=3.
        scene.tick(100);
        for (int x = 1; x < 4; x++) {
            assertTrue(scene.get(Scene.pos(x, 70, 0)).method_26215(), "x=" + x);
        }
    }

    @Test
    void groundedBurntBranchesReplantTheirFamily() {
        Scene scene = new Scene();
        // Speed and replant chance are both at 100, so a single 20-tick wait is enough to settle
        // the case.
        BurntBasicConfigConfiguration.FOREST_RECOVER_SPEED.set(100.0);
        BurntBasicConfigConfiguration.FOREST_REPLANT_CHANCE.set(100.0);
        class_2338 pos = Scene.pos(0, 64, 0);
        scene.set(pos.method_10074(), BurntModBlocks.BURNT_DIRT.method_9564());
        scene.set(pos, radius(ModBlocks.BURNT_OAK_BRANCH, 3));
        // The oak burnt branch carries a spruce family, so the sapling that replaces it must be
        // spruce. The burnt ground below must also have changed to the block checked.
        BurningBranchBlockEntity.write(scene.world, pos, SPRUCE);
        scene.tick(20);
        assertSame(class_2246.field_10219, scene.get(pos.method_10074()).method_26204());
        assertSame(Scene.block("dynamictrees:spruce_sapling"), scene.get(pos).method_26204());
    }

    @Test
    void orphanedTreeBranchesNextToABurntBranchDrop() {
        Scene scene = new Scene();
        BurntBasicConfigConfiguration.FOREST_RECOVERY.set(false);
        class_2680 live = ((BasicBranchBlock) Scene.block("dynamictrees:oak_branch")).getStateForRadius(2);
        class_2680 leaves = Scene.block("dynamictrees:oak_leaves").method_9564();
        // Floating, rooted in rooty dirt, and held by a smoldering branch.
        int[] xs = {0, 5, 10};
        for (int x : xs) {
            scene.set(Scene.pos(x, 70, 0), live);
            scene.set(Scene.pos(x, 71, 0), live);
            scene.set(Scene.pos(x + 1, 71, 0), leaves);
        }
        scene.set(Scene.pos(5, 69, 0), Scene.block("dynamictrees:rooty_dirt").method_9564());
        // The three columns differ only in support: the one at x=0 floats, the one at x=5 stands
        // on rooty dirt, and the one at x=10 is held only by a smoldering branch above it at y=72.
        scene.set(Scene.pos(10, 72, 0), radius(ModBlocks.SMOLDERING_OAK_BRANCH, 2).method_11657(SmolderingBranch.STAGE, 1));
        BurntBasicConfigConfiguration.BURNT_ON.set(true);
        BurntBasicConfigConfiguration.BURN_SPREAD.set(0.0);
        for (int x : xs) {
            // Each column gets a burnt branch at x-1, beside its lower block.
            scene.set(Scene.pos(x - 1, 70, 0), radius(ModBlocks.BURNT_OAK_BRANCH, 2));
        }
        scene.world.randomTickSpeed = 0;
        // After 3600 ticks with random ticks off, only the floating column must drop, branches and
        // leaves alike. The rooted column and the held column must keep their exact states.
        scene.tick(3600);
        assertTrue(scene.get(Scene.pos(0, 70, 0)).method_26215());
        assertTrue(scene.get(Scene.pos(0, 71, 0)).method_26215());
        assertTrue(scene.get(Scene.pos(1, 71, 0)).method_26215());
        for (int x : new int[]{5, 10}) {
            assertSame(live, scene.get(Scene.pos(x, 70, 0)));
            assertSame(leaves, scene.get(Scene.pos(x + 1, 71, 0)));
        }
    }
}
