// Stand-in for Minecraft's WorldAccess (intermediary class_1936): what the procedures may read and
// change in a world.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_1936 extends class_1920 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    boolean method_8608();

    default boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate);

    class_5455 method_30349();

    boolean method_22352(class_2338 pos, boolean drop);

    class_6880<class_1959> method_23753(class_2338 pos);

    int method_31600();

    boolean method_22348(class_2338 pos);

    void method_39279(class_2338 pos, class_2248 block, int delay);

    class_5819 method_8409();
}
