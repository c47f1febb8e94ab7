/*
 * Checks what the host sets up at start and what happens when fire first reaches a tree mod
 * branch. The first test checks the types of burnt_dt blocks looked up by id, checks
 * ModBlockEntities.BURNING_BRANCH against spruce branches of four burning stages and a sooty oak
 * branch, and checks that the smoldering oak branch belongs to the oak family. The second runs
 * LogStartProcedure on an oak branch of radius 3 and expects a SootyBranch in its place.
 */
package net.belvilia.burnt_dt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;
import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.soil.SoilBlock;

import net.belvilia.burnt.procedures.LogStartProcedure;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.custom.SootyBranch;
import net.belvilia.burnt_dt.block.custom.SootyThickBranch;
import net.belvilia.burnt_dt.block.entity.ModBlockEntities;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theHostRegistersTheBlocksAndBindsTheFamilies() {
        new Scene();
        assertInstanceOf(SootyThickBranch.class, Scene.block("burnt_dt:sooty_oak_thick_branch"));
        assertInstanceOf(SoilBlock.class, Scene.block("burnt_dt:rooty_burnt_dirt"));
        for (String stage : new String[]{"smoldering", "blazing", "ember", "burnt"}) {
            // method_20526 must be true for each of the four burning stages but false for the
            // sooty oak branch below.
            assertTrue(ModBlockEntities.BURNING_BRANCH.method_20526(Scene.block("burnt_dt:" + stage + "_spruce_branch").method_9564()), stage);
        }
        assertFalse(ModBlockEntities.BURNING_BRANCH.method_20526(ModBlocks.SOOTY_OAK_BRANCH.method_9564()));
        assertEquals(class_2960.method_60654("dynamictrees:oak"), ((BranchBlock) ModBlocks.SMOLDERING_OAK_BRANCH).getFamily().getRegistryName());
    }

    @Test
    void theMixinsApplyWhenTheFireReachesABranch() {
        Scene scene = new Scene();
        class_2338 pos = Scene.pos(0, 64, 0);
        scene.set(pos, ((BasicBranchBlock) Scene.block("dynamictrees:oak_branch")).getStateForRadius(3));
        LogStartProcedure.execute(scene.world, 0, 64, 0);
        class_2680 state = scene.get(pos);
        assertInstanceOf(SootyBranch.class, state.method_26204());
        // The sooty branch keeps radius 3 from the tree mod branch it replaces and starts with HOT
        // set.
        assertEquals(3, ((SootyBranch) state.method_26204()).getRadius(state));
        assertTrue(state.method_11654(SootyBranch.HOT));
    }
}
