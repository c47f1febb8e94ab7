// Stand-in for the tree mod's baked thick branch model: a branch model with thick rings too.
package com.dtteam.dynamictrees.model.baked;

import net.minecraft.class_1058;

public class ThickBranchBlockBakedModel extends BasicBranchBlockBakedModel {
    public final class_1058 thickRingsSprite;

    public ThickBranchBlockBakedModel(class_1058 barkSprite, class_1058 ringsSprite, class_1058 thickRingsSprite) {
        super(barkSprite, ringsSprite);
        this.thickRingsSprite = thickRingsSprite;
    }
}
