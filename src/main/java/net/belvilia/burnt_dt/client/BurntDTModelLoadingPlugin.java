/*
 * After models bake, replaces each model whose top-level id is in the burnt_dt namespace with a
 * Dynamic Trees baked model. The block registered under that same id picks the model kind: thick
 * branch, surface root or basic branch. resolveTextures picks the sprites from the id's path by
 * splitting it into a form suffix, a burn stage prefix and a wood name. If the path is
 * unrecognised, the block lookup gives null, a sprite is null or the block type is not one of the
 * three, the original model is returned unchanged. Successful replacements are cached per id in
 * CACHE.
 */
package net.belvilia.burnt_dt.client;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.model.baked.BasicBranchBlockBakedModel;
import com.dtteam.dynamictrees.model.baked.SurfaceRootBlockBakedModel;
import com.dtteam.dynamictrees.model.baked.ThickBranchBlockBakedModel;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_4730;
import net.minecraft.class_7923;

/**
 * Replaces burnt_dt branch and root models with Dynamic Trees baked branch,
 * thick branch and surface root models that use the matching bark and ring sprites.
 */
public class BurntDTModelLoadingPlugin implements ModelLoadingPlugin {

    /**
     * Keyed by resource id, so all model variants of one block share the first model baked for it.
     * Emptied each time models load, so a resource reload bakes against the new atlas's sprites.
     */
    private static final Map<class_2960, class_1087> CACHE = new HashMap<>();

    @Override
    public void onInitializeModelLoader(ModelLoadingPlugin.Context ctx) {
        CACHE.clear();
        ctx.modifyModelAfterBake().register(ModelModifier.WRAP_PHASE, (ModelModifier.AfterBake) this::modify);
    }

    private class_1087 modify(class_1087 model, ModelModifier.AfterBake.Context ctx) {
        class_1091 topLevelId = ctx.topLevelId();
        // Models with no top-level id are passed through untouched.
        if (topLevelId == null) return model;
        class_2960 rl = topLevelId.comp_2875();
        if (!"burnt_dt".equals(rl.method_12836())) return model;

        class_1087 cached = CACHE.get(rl);
        if (cached != null) return cached;

        class_2248 block = class_7923.field_41175.method_10223(rl);
        // Only ids that resolve to a block through this lookup are replaced.
        if (block == null) return model;

        TextureRefs refs = resolveTextures(rl.method_12832());
        if (refs == null) return model;

        Function<class_4730, class_1058> getter = ctx.textureGetter();
        class_1058 bark = getter.apply(new class_4730(class_1059.field_5275, refs.bark));
        if (bark == null) return model;

        // Thick branches use bark, rings and ringsThick, basic branches use bark and rings, and
        // roots use bark only.
        class_1087 baked;
        // ThickBranchBlock is tested first so that a block passing both instanceof tests gets the
        // thick model.
        if (block instanceof ThickBranchBlock) {
            class_1058 rings = getter.apply(new class_4730(class_1059.field_5275, refs.rings));
            class_1058 ringsThick = getter.apply(new class_4730(class_1059.field_5275, refs.ringsThick));
            if (rings == null || ringsThick == null) return model;
            baked = new ThickBranchBlockBakedModel(bark, rings, ringsThick);
        } else if (block instanceof SurfaceRootBlock) {
            baked = new SurfaceRootBlockBakedModel(bark);
        } else if (block instanceof BasicBranchBlock) {
            class_1058 rings = getter.apply(new class_4730(class_1059.field_5275, refs.rings));
            if (rings == null) return model;
            baked = new BasicBranchBlockBakedModel(bark, rings);
        } else {
            return model;
        }
        // Only successful results are cached, so a failed lookup is tried again for the next
        // variant of the same id.
        CACHE.put(rl, baked);
        return baked;
    }

    private enum Form { BRANCH, THICK_BRANCH, ROOT }

    private record TextureRefs(class_2960 bark, class_2960 rings, class_2960 ringsThick) {}

    private TextureRefs resolveTextures(String path) {
        Form form;
        String stem;
        // "_thick_branch" is tested before "_branch" because any path ending in the first also
        // ends in the second. For example, "burnt_oak_thick_branch" becomes THICK_BRANCH with stem
        // "burnt_oak".
        if (path.endsWith("_thick_branch")) {
            form = Form.THICK_BRANCH; stem = path.substring(0, path.length() - "_thick_branch".length());
        } else if (path.endsWith("_branch")) {
            form = Form.BRANCH; stem = path.substring(0, path.length() - "_branch".length());
        } else if (path.endsWith("_root")) {
            form = Form.ROOT; stem = path.substring(0, path.length() - "_root".length());
        } else {
            return null;
        }

        String stage; String wood;
        if (stem.startsWith("smoldering_")) { stage = "smoldering"; }
        else if (stem.startsWith("blazing_"))  { stage = "blazing"; }
        else if (stem.startsWith("ember_"))    { stage = "ember"; }
        else if (stem.startsWith("burnt_"))    { stage = "burnt"; }
        else if (stem.startsWith("sooty_"))    { stage = "sooty"; }
        else { return null; }
        // The stage length plus one skips the prefix and its underscore, so stem "burnt_oak" gives
        // wood "oak".
        wood = stem.substring(stage.length() + 1);

        boolean thick = form == Form.THICK_BRANCH;
        class_2960 bark;
        class_2960 rings;
        class_2960 ringsThick;

        // Sooty textures depend on the wood. For wood "oak", bark is burnt:block/sooty_oak and
        // rings are block/sooty_oak_top in the burnt namespace, or in the burnt_dt namespace for a
        // thick branch.
        if ("sooty".equals(stage)) {
            String barkPath = "block/sooty_" + wood;
            String ringsPath = "block/sooty_" + wood + "_top";
            bark = class_2960.method_60655("burnt", barkPath);
            rings = class_2960.method_60655(thick ? "burnt_dt" : "burnt", ringsPath);
            // ringsThick always comes from the burnt_dt namespace with a "_thick" suffix, for
            // example burnt_dt:block/sooty_oak_top_thick.
            ringsThick = class_2960.method_60655("burnt_dt", ringsPath + "_thick");
        } else {
            String barkPath;
            String ringsPath;
            // The other stages ignore the wood, so every wood of one stage shares the same log
            // textures. Ember uses the burnt log rings.
            switch (stage) {
                case "smoldering" -> { barkPath = "block/smoldering_log_side_1"; ringsPath = "block/smoldering_log_top"; }
                case "blazing"   -> { barkPath = "block/blazing_log"; ringsPath = "block/blazing_log_top"; }
                case "ember"     -> { barkPath = "block/ember_log"; ringsPath = "block/burnt_log_top"; }
                case "burnt"     -> { barkPath = "block/burnt_log"; ringsPath = "block/burnt_log_top"; }
                default          -> { return null; }
            }
            bark = class_2960.method_60655("burnt", barkPath);
            rings = class_2960.method_60655(thick ? "burnt_dt" : "burnt", ringsPath);
            ringsThick = class_2960.method_60655("burnt_dt", ringsPath + "_thick");
        }

        return new TextureRefs(bark, rings, ringsThick);
    }
}
