// Stand-in for Minecraft's Biome (intermediary class_1959): its temperature and downfall.
package net.minecraft;

public class class_1959 {
    private final float temperature;
    private final float downfall;

    public class_1959(float temperature, float downfall) {
        this.temperature = temperature;
        this.downfall = downfall;
    }

    public float method_8712() {
        return temperature;
    }

    public float downfall() {
        return downfall;
    }
}
