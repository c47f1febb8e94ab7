// Stand-in for the fire mod's burnt grass block, which stays hot for a while; it is placed cool
// unless the fire sets it hot.
package net.belvilia.burnt.block;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_4970;

public class BurntGrassBlock extends class_2248 {
	public static final class_2746 HOT = class_2746.method_11825("hot");

	public BurntGrassBlock(class_4970.class_2251 settings) {
		super(settings);
		method_9590(method_9564().method_11657(HOT, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(HOT);
	}
}
