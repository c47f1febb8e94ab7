// Stand-in for the tree mod's baked surface root model: a root drawn with bark.
package com.dtteam.dynamictrees.model.baked;

import net.minecraft.class_1058;
import net.minecraft.class_1087;

public class SurfaceRootBlockBakedModel implements class_1087 {
    public final class_1058 barkSprite;

    public SurfaceRootBlockBakedModel(class_1058 barkSprite) {
        this.barkSprite = barkSprite;
    }
}
