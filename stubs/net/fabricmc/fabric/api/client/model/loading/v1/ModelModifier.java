// Stand-in for Fabric API's ModelModifier: hooks that may replace a model once it is baked.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.function.Function;

import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2960;
import net.minecraft.class_4730;

public final class ModelModifier {
    public static final class_2960 WRAP_PHASE = class_2960.method_60655("fabric", "wrap");

    private ModelModifier() {
    }

    @FunctionalInterface
    public interface AfterBake {
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        interface Context {
            /** The block state model's id, or null for a model no block state names. */
            class_1091 topLevelId();

            Function<class_4730, class_1058> textureGetter();
        }
    }
}
