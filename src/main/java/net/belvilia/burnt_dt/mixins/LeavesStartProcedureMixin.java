/*
 * Injects at the head of LeavesStartProcedure.execute and takes over for two kinds of leaves.
 * Blocks whose registry id is in a fixed list of palm, banana, coconut and dragon fruit leaves
 * become class_2246.field_10036 after BurntFireSuppression marks the position. Any other
 * DynamicLeavesBlock that is not waterlogged becomes a smoldering dynamic leaves block matched to
 * its primitive leaves, keeping the properties both blocks share. Both paths cancel the original
 * procedure, and a waterlogged dynamic leaves block cancels it with no change. Any other block
 * runs the original code.
 */
package net.belvilia.burnt_dt.mixins;

import com.dtteam.dynamictrees.block.leaves.DynamicLeavesBlock;
import com.dtteam.dynamictrees.block.leaves.LeavesProperties;

import java.util.Map;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.belvilia.burnt.procedures.LeavesStartProcedure;
import net.belvilia.burnt_dt.block.ModBlocks;
import net.belvilia.burnt_dt.util.BurntFireSuppression;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LeavesStartProcedure.class, remap = false)
public class LeavesStartProcedureMixin {

    /**
     * Every early return below also cancels, so the original body only runs when no branch
     * applies.
     */
    @Inject(method = "execute(Lnet/minecraft/class_1936;DDD)V", at = @At("HEAD"), cancellable = true)
    private static void onExecute(class_1936 level, double x, double y, double z, CallbackInfo ci) {
        class_2338 pos = class_2338.method_49637(x, y, z);
        class_2680 currentState = level.method_8320(pos);
        class_2248 block = currentState.method_26204();

        // Listed palm/banana leaves turn straight into fire, marked for fire suppression first.
        if (shouldTurnToFire(block)) {
            BurntFireSuppression.mark(pos);
            level.method_8652(pos, class_2246.field_10036.method_9564(), 3);
            ci.cancel();
            return;
        }

        // The fire list is checked first, so a listed block is never turned into smoldering leaves
        // even if it is a DynamicLeavesBlock.
        if (block instanceof DynamicLeavesBlock dtLeaves) {

            // The property is found by name. Leaves with no waterlogged property, or one that is
            // not boolean, skip this test. A true value cancels the procedure and leaves the block
            // as it is.
            if (block.method_9595().method_11663("waterlogged") instanceof class_2746 boolProp) {
                if (currentState.method_11654(boolProp)) {
                    ci.cancel();
                    return;
                }
            }

            LeavesProperties leavesProps = dtLeaves.properties;
            class_2248 targetBlock = resolveSmolderingBlock(leavesProps);

            class_2680 newState = targetBlock.method_9564();

            // Copies each current property whose name also exists on the target. Matching is by
            // name, so properties the target lacks are dropped.
            for (Map.Entry<class_2769<?>, Comparable<?>> entry : currentState.method_11656().entrySet()) {
                class_2769<?> prop = targetBlock.method_9595().method_11663(entry.getKey().method_11899());
                if (prop != null) {
                    newState = setValueUnchecked(newState, prop, entry.getValue());
                }
            }

            // Set the stage property to 1 where the target block allows it.
            class_2769<?> stageProp = targetBlock.method_9595().method_11663("stage");
            // Stage is only set when the target has an integer stage property whose allowed values
            // include 1. For example, a range of 0 to 3 gets 1, while a range of 2 to 4 keeps its
            // default.
            if (stageProp instanceof class_2758 stageInt && stageInt.method_11898().contains(1)) {
                try {
                    newState = newState.method_11657(stageInt, 1);
                } catch (Exception ignored) {}
            }

            // Written with flag 3 once all properties are applied. Cancelling afterwards stops the
            // original procedure from acting on the new block.
            level.method_8652(pos, newState, 3);
            ci.cancel();
        }
    }

    /**
     * Picks a smoldering leaves block in three tiers: an exact match on eight class_2246 primitive
     * blocks, then substring tests on the primitive block's registry path, then oak as the
     * fallback. The first matching test wins, so order matters. For example, a path containing
     * both pink and birch resolves to cherry, and any path containing palm resolves to jungle.
     */
    @Unique
    private static class_2248 resolveSmolderingBlock(LeavesProperties props) {
        class_2680 primitive = props.getPrimitiveLeaves();
        class_2248 primitiveBlock = primitive.method_26204();

        if (primitiveBlock == class_2246.field_10503)  return ModBlocks.DYNAMIC_SMOLDERING_OAK_LEAVES;
        if (primitiveBlock == class_2246.field_9988)   return ModBlocks.DYNAMIC_SMOLDERING_SPRUCE_LEAVES;
        if (primitiveBlock == class_2246.field_10539)  return ModBlocks.DYNAMIC_SMOLDERING_BIRCH_LEAVES;
        if (primitiveBlock == class_2246.field_10335)  return ModBlocks.DYNAMIC_SMOLDERING_JUNGLE_LEAVES;
        if (primitiveBlock == class_2246.field_10098)  return ModBlocks.DYNAMIC_SMOLDERING_ACACIA_LEAVES;
        if (primitiveBlock == class_2246.field_10035)  return ModBlocks.DYNAMIC_SMOLDERING_DARK_OAK_LEAVES;
        if (primitiveBlock == class_2246.field_37551)  return ModBlocks.DYNAMIC_SMOLDERING_MANGROVE_LEAVES;
        if (primitiveBlock == class_2246.field_42731)  return ModBlocks.DYNAMIC_SMOLDERING_CHERRY_LEAVES;

        // Only reached for primitives outside the eight above. A null id skips straight to the oak
        // fallback.
        class_2960 id = class_7923.field_41175.method_10221(primitiveBlock);
        if (id != null) {
            String path = id.method_12832();
            if (path.contains("cherry") || path.contains("sakura") || path.contains("pink")) return ModBlocks.DYNAMIC_SMOLDERING_CHERRY_LEAVES;
            if (path.contains("dark_oak") || path.contains("ebony") || path.contains("umbran"))  return ModBlocks.DYNAMIC_SMOLDERING_DARK_OAK_LEAVES;
            if (path.contains("birch") || path.contains("yellow_autumn") || path.contains("aspen")) return ModBlocks.DYNAMIC_SMOLDERING_BIRCH_LEAVES;
            // These are plain contains checks, so fir matches any path with those three letters in
            // a row.
            if (path.contains("spruce") || path.contains("fir") || path.contains("conifer") || path.contains("pine")) return ModBlocks.DYNAMIC_SMOLDERING_SPRUCE_LEAVES;
            if (path.contains("jungle") || path.contains("rainforest") || path.contains("palm")) return ModBlocks.DYNAMIC_SMOLDERING_JUNGLE_LEAVES;
            if (path.contains("acacia") || path.contains("savanna") || path.contains("baobab")) return ModBlocks.DYNAMIC_SMOLDERING_ACACIA_LEAVES;
            if (path.contains("mangrove") || path.contains("swamp"))                        return ModBlocks.DYNAMIC_SMOLDERING_MANGROVE_LEAVES;
        }

        return ModBlocks.DYNAMIC_SMOLDERING_OAK_LEAVES;
    }

    /**
     * Casts away the wildcard types so a property and a value taken from different blocks can be
     * passed to method_11657. The match between them is not checked at compile time.
     */
    @Unique
    private static class_2680 setValueUnchecked(class_2680 state, class_2769<?> prop, Comparable<?> value) {
        return state.method_11657((class_2769) prop, (Comparable) value);
    }

    /**
     * Compares the full namespaced id string exactly against a fixed list. A block with no id, or
     * any unlisted id, returns false.
     */
    @Unique
    private static boolean shouldTurnToFire(class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        if (id == null) return false;

        return switch (id.toString()) {
            // dtalexsmobs
            case "dtalexsmobs:banana_leaves",
                 "dtalexsmobs:banana_sucker" -> true;
            // dtfish_of_thieves
            case "dtfish_of_thieves:banana_leaves",
                 "dtfish_of_thieves:coconut_leaves" -> true;
            // dtcroptopia
            case "dtcroptopia:dragon_fruit_leaves",
                 "dtcroptopia:coconut_leaves" -> true;
            // dtecologics
            case "dtecologics:coconut_leaves" -> true;
            // dtaddon_lib
            case "dtaddon_lib:palm_leaves" -> true;
            // ecologics
            case "ecologics:coconut_leaves" -> true;
            // fishofthieves
            case "fishofthieves:coconut_fronds" -> true;
            default -> false;
        };
    }
}
