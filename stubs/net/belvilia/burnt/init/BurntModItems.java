// Stand-in for the fire mod's items: the ones the mod names.
package net.belvilia.burnt.init;

import net.minecraft.class_1792;

public class BurntModItems {
	public static final class_1792 BAKED_APPLE = new class_1792();
}
