// Stand-in for Minecraft's Blocks (intermediary class_2246): the vanilla blocks the mod and the
// stand-ins name, registered under their ids where the stand-ins need one, with the vanilla
// tags the mod reads.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(settings().method_9634().method_26250()));
    /**
     * Fire is a plain block here that never spreads or burns out, unlike Minecraft's fire.
     */
    public static final class_2248 field_10036 = register("fire", new class_2248(settings().method_9634()));
    /**
     * Water is a plain block with no collision here, not a flowing fluid block as in Minecraft.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(settings().method_9634()));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(settings().method_9640()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(settings()));
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(settings()));
    public static final class_2248 field_10520 = register("podzol", new class_2248(settings()));
    public static final class_2248 field_28685 = register("rooted_dirt", new class_2248(settings()));
    public static final class_2248 field_37576 = register("mud", new class_2248(settings()));
    public static final class_2248 field_37547 = register("muddy_mangrove_roots", new class_2248(settings()));
    public static final class_2248 field_10102 = register("sand", new class_2248(settings()));
    public static final class_2248 field_10534 = register("red_sand", new class_2248(settings()));
    public static final class_2248 field_10491 = register("snow_block", new class_2248(settings()));
    public static final class_2248 field_10402 = register("mycelium", new class_2248(settings()));
    public static final class_2248 field_10255 = register("gravel", new class_2248(settings()));
    public static final class_2248 field_10477 = register("snow", new class_2248(settings().method_22488()));
    public static final class_2248 field_28678 = register("azalea", new class_2248(settings().method_22488()));
    public static final class_2248 field_28679 = register("flowering_azalea", new class_2248(settings().method_22488()));
    public static final class_2248 field_28680 = register("moss_carpet", new class_2248(settings().method_22488()));
    // The five crops the burnt dirt clears; nothing here looks them up by id.
    public static final class_2248 field_10293 = new class_2248(settings().method_9634());
    public static final class_2248 field_10341 = new class_2248(settings().method_9634());
    public static final class_2248 field_46286 = new class_2248(settings().method_9634());
    public static final class_2248 field_46287 = new class_2248(settings().method_9634());
    public static final class_2248 field_42749 = new class_2248(settings().method_9634());

    public static final class_2248 field_10431 = log("oak_log");
    public static final class_2248 field_10037 = log("spruce_log");
    public static final class_2248 field_10511 = log("birch_log");
    public static final class_2248 field_10306 = log("jungle_log");
    public static final class_2248 field_10533 = log("acacia_log");
    public static final class_2248 field_42729 = log("cherry_log");
    public static final class_2248 field_10010 = log("dark_oak_log");
    public static final class_2248 field_37545 = log("mangrove_log");

    public static final class_2248 field_10503 = leaves("oak_leaves");
    public static final class_2248 field_9988 = leaves("spruce_leaves");
    public static final class_2248 field_10539 = leaves("birch_leaves");
    public static final class_2248 field_10335 = leaves("jungle_leaves");
    public static final class_2248 field_10098 = leaves("acacia_leaves");
    public static final class_2248 field_42731 = leaves("cherry_leaves");
    public static final class_2248 field_10035 = leaves("dark_oak_leaves");
    public static final class_2248 field_37551 = leaves("mangrove_leaves");

    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637();
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), block);
    }

    /**
     * Each log is a plain block without Minecraft's axis property, and logs_that_burn gets only
     * these eight logs, while Minecraft's tag also holds their wood and stripped forms.
     */
    private static class_2248 log(String id) {
        class_2248 log = register(id, new class_2248(settings().method_50013()));
        class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("logs_that_burn")).add(log);
        return log;
    }

    /**
     * The leaves tag holds only these eight blocks here, while Minecraft's also holds azalea and
     * flowering azalea leaves.
     */
    private static class_2248 leaves(String id) {
        class_2248 leaves = register(id, new class_2397(settings().method_22488().method_9640().method_50013()));
        class_3481.field_15503.add(leaves);
        return leaves;
    }
}
