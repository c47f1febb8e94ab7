/*
 * Checks the models the host bakes for every block state once the client's model loading plugin
 * has run. Each burnt_dt branch and root must get one of the tree mod's baked models, with bark
 * and ring sprites picked from the stage and wood parsed out of its id. Every other model must
 * remain a plain Host.BlockStateModel. A second test reloads resources and expects each replaced
 * model to be baked anew.
 */
package net.belvilia.burnt_dt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dtteam.dynamictrees.model.baked.BasicBranchBlockBakedModel;
import com.dtteam.dynamictrees.model.baked.SurfaceRootBlockBakedModel;
import com.dtteam.dynamictrees.model.baked.ThickBranchBlockBakedModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

import host.Host;

/** The client's model loading plugin, run by the host over every block state's model. */
class ModelTest {

    /**
     * Compares the sprite's id. Only ids under burnt_dt: must also point at a sprite that is not
     * missing; for other namespaces the id alone is checked.
     */
    private static void assertSprite(String id, class_1058 sprite) {
        assertEquals(class_2960.method_60654(id), sprite.id());
        if (id.startsWith("burnt_dt:")) {
            assertFalse(sprite.missing(), id);
        }
    }

    @Test
    void branchAndRootModelsBecomeTheTreeModsModelsWithBurntTextures() {
        new Scene();
        Map<class_2960, class_1087> byBlock = new HashMap<>();
        for (Map.Entry<class_1091, class_1087> entry : Host.models().entrySet()) {
            class_2960 id = entry.getKey().comp_2875();
            class_1087 model = entry.getValue();
            String path = id.method_12832();
            if (!id.method_12836().equals("burnt_dt") || !(path.endsWith("_branch") || path.endsWith("_root"))) {
                assertInstanceOf(Host.BlockStateModel.class, model, id.toString());
                continue;
            }
            // computeIfAbsent keeps the first model seen for an id, so every state of one block
            // must share one model object, and byBlock ends up counting block ids.
            assertSame(byBlock.computeIfAbsent(id, key -> model), model, id.toString());
            String stage = path.substring(0, path.indexOf('_'));
            // For sooty_dark_oak_thick_branch, stage is sooty and wood is dark_oak. For
            // smoldering_oak_root, stage is smoldering and wood is oak.
            String wood = path.substring(stage.length() + 1, path.lastIndexOf(path.endsWith("_thick_branch") ? "_thick_branch" : path.endsWith("_branch") ? "_branch" : "_root"));
            // Sooty textures are per wood, such as block/sooty_oak and block/sooty_oak_top. The
            // other stages share one bark each, and all of them except smoldering and blazing use
            // block/burnt_log_top for rings.
            String bark = stage.equals("sooty") ? "block/sooty_" + wood : switch (stage) {
                case "smoldering" -> "block/smoldering_log_side_1";
                default -> "block/" + stage + "_log";
            };
            String rings = stage.equals("sooty") ? "block/sooty_" + wood + "_top" : switch (stage) {
                case "smoldering" -> "block/smoldering_log_top";
                case "blazing" -> "block/blazing_log_top";
                default -> "block/burnt_log_top";
            };
            if (path.endsWith("_thick_branch")) {
                ThickBranchBlockBakedModel thick = assertInstanceOf(ThickBranchBlockBakedModel.class, model);
                assertSprite("burnt:" + bark, thick.barkSprite);
                // Thick branch rings, with their _thick variant, come from the burnt_dt namespace;
                // the other sprites come from burnt.
                assertSprite("burnt_dt:" + rings, thick.ringsSprite);
                assertSprite("burnt_dt:" + rings + "_thick", thick.thickRingsSprite);
            } else if (path.endsWith("_branch")) {
                // The exact class, so a subclass fails here.
                assertSame(BasicBranchBlockBakedModel.class, model.getClass(), id.toString());
                assertSprite("burnt:" + bark, ((BasicBranchBlockBakedModel) model).barkSprite);
                assertSprite("burnt:" + rings, ((BasicBranchBlockBakedModel) model).ringsSprite);
            } else {
                assertSprite("burnt:" + bark, assertInstanceOf(SurfaceRootBlockBakedModel.class, model).barkSprite);
            }
        }
        assertEquals(90, byBlock.size());
    }

    @Test
    void aResourceReloadBakesTheReplacedModelsAgain() {
        new Scene();
        // Copied first so the old models can be compared after the reload. Host.BlockStateModel
        // entries are left unchecked.
        Map<class_1091, class_1087> before = new HashMap<>(Host.models());
        Host.reloadModels();
        before.forEach((id, model) -> {
            if (!(model instanceof Host.BlockStateModel)) {
                assertNotSame(model, Host.models().get(id), id.toString());
            }
        });
    }
}
