// Stand-in for the fire mod's smoldering grass block, with its burn stage.
package net.belvilia.burnt.block;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_4970;

public class SmolderingGrassBlock extends class_2248 {
	public static final class_2758 STAGE = class_2758.method_11867("stage", 0, 3);

	public SmolderingGrassBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(STAGE);
	}
}
