// Stand-in for Minecraft's BlockSoundGroup (intermediary class_2498); sounds are not played.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11547 = new class_2498();
    public static final class_2498 field_28702 = new class_2498();
}
