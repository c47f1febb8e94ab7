// Stand-in for Minecraft's ProjectileEntity (intermediary class_1676): on hitting a block it calls
// that block's method_19286, as the game does.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7488(class_239 hit) {
        if (hit instanceof class_3965 blockHit) {
            class_2680 state = method_37908().method_8320(blockHit.method_17777());
            state.method_26204().method_19286(method_37908(), state, blockHit, this);
        }
    }
}
