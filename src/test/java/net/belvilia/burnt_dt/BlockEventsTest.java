/*
 * Drives game events on the mod's burning blocks through a test scene and checks how the fire mod
 * reacts. A player standing on a smoldering branch ends the tick with a positive burn value, while
 * one on a burnt branch stays at zero. A blazing branch hit by one entity type is left as it is,
 * but hit by the other it becomes the same wood's fragile burnt branch with its radius kept.
 */
package net.belvilia.burnt_dt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.block.custom.BurntBranch;
import net.belvilia.burnt_dt.util.GetRadius;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import org.junit.jupiter.api.Test;

/** The game's events on the mod's burning blocks, handed to the fire mod's procedures. */
class BlockEventsTest {

    @Test
    void standingOnASmolderingBranchBurnsButABurntOneDoesNot() {
        Scene scene = new Scene();
        scene.set(Scene.pos(0, 64, 0), ModBlocks.SMOLDERING_OAK_BRANCH.method_9564());
        scene.set(Scene.pos(5, 64, 0), ModBlocks.BURNT_OAK_BRANCH.method_9564());
        class_1657 onSmoldering = new class_1657(scene.world);
        onSmoldering.method_5814(0.5, 65, 0.5);
        class_1657 onBurnt = new class_1657(scene.world);
        onBurnt.method_5814(5.5, 65, 0.5);
        scene.world.method_8649(onSmoldering);
        scene.world.method_8649(onBurnt);
        // A single tick must be enough, since the values are checked straight after it.
        scene.tick(1);
        assertTrue(onSmoldering.method_20802() > 0);
        assertEquals(0, onBurnt.method_20802());
    }

    @Test
    void aSnowballPutsOutABlazingBranch() {
        Scene scene = new Scene();
        class_2338 pos = Scene.pos(0, 64, 0);
        class_2680 blazing = GetRadius.getStateForRadius(ModBlocks.BLAZING_SPRUCE_BRANCH, 4);
        scene.set(pos, blazing);
        // This first hit uses the other entity type and must leave the very same state object in
        // place.
        scene.hit(class_1299.field_6122, pos);
        assertSame(blazing, scene.get(pos));
        scene.hit(class_1299.field_6068, pos);
        assertSame(ModBlocks.BURNT_SPRUCE_BRANCH, scene.get(pos).method_26204());
        assertTrue(scene.get(pos).method_11654(BurntBranch.FRAGILE));
        assertEquals(4, GetRadius.getRadius(scene.get(pos)));
    }
}
