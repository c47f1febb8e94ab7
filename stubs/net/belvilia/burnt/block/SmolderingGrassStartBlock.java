// Stand-in for the fire mod's smoldering grass start block: grass the fire has just reached.
package net.belvilia.burnt.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class SmolderingGrassStartBlock extends class_2248 {
	public SmolderingGrassStartBlock(class_4970.class_2251 settings) {
		super(settings);
	}
}
