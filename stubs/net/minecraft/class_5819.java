// Stand-in for Minecraft's Random (intermediary class_5819), backed by java.util.Random.
package net.minecraft;

/**
 * Only two methods, delegating to java.util.Random; the game's Random has many more.
 */
public interface class_5819 {
    static class_5819 method_43047() {
        return new Impl(new java.util.Random());
    }

    static class_5819 method_43049(long seed) {
        return new Impl(new java.util.Random(seed));
    }

    int method_43048(int bound);

    double method_43058();

    record Impl(java.util.Random random) implements class_5819 {
        @Override
        public int method_43048(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public double method_43058() {
            return random.nextDouble();
        }
    }
}
