// Stand-in for the tree mod's baked branch model: a branch drawn with bark and ring sprites.
package com.dtteam.dynamictrees.model.baked;

import net.minecraft.class_1058;
import net.minecraft.class_1087;

public class BasicBranchBlockBakedModel implements class_1087 {
    public final class_1058 barkSprite;
    public final class_1058 ringsSprite;

    public BasicBranchBlockBakedModel(class_1058 barkSprite, class_1058 ringsSprite) {
        this.barkSprite = barkSprite;
        this.ringsSprite = ringsSprite;
    }
}
