// Stand-in for Minecraft's CommandManager (intermediary class_2170). The commands the mod sends
// belong to a mod the host does not load, so none is known here.
package net.minecraft;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class class_2170 {
    private static final Logger LOGGER = LoggerFactory.getLogger(class_2170.class);

    public void method_44252(class_2168 source, String command) {
        LOGGER.warn("Unknown command: {}", command);
    }
}
