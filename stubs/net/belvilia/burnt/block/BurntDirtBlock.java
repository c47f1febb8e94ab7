// Stand-in for the fire mod's burnt dirt block.
package net.belvilia.burnt.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class BurntDirtBlock extends class_2248 {
	public BurntDirtBlock(class_4970.class_2251 settings) {
		super(settings);
	}
}
