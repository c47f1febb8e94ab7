// Stand-in for the fire mod's BurntLogsFireDamageProcedure: an entity touching burning wood
// catches fire for three seconds.
package net.belvilia.burnt.procedures;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_2680;

public class BurntLogsFireDamageProcedure {
	public static void execute(class_1936 world, class_2680 blockstate, class_1297 entity) {
		if (entity != null) {
			entity.method_20803(Math.max(entity.method_20802(), 60));
		}
	}
}
