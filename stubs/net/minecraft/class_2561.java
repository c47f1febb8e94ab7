// Stand-in for Minecraft's Text (intermediary class_2561).
package net.minecraft;

public interface class_2561 {
    static class_2561 method_43470(String text) {
        return new class_2561() {
            @Override
            public String toString() {
                return text;
            }
        };
    }
}
