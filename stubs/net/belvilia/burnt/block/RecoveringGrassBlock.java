// Stand-in for the fire mod's recovering grass block.
package net.belvilia.burnt.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class RecoveringGrassBlock extends class_2248 {
	public RecoveringGrassBlock(class_4970.class_2251 settings) {
		super(settings);
	}
}
