// Stand-in for the tree mod's ResourceLocationUtils.
package com.dtteam.dynamictrees.utility;

import net.minecraft.class_2960;

public final class ResourceLocationUtils {
    private ResourceLocationUtils() {
    }

    public static class_2960 suffix(class_2960 id, String suffix) {
        return class_2960.method_60655(id.method_12836(), id.method_12832() + suffix);
    }
}
