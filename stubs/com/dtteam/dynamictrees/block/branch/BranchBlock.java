// Stand-in for the tree mod's BranchBlock: a piece of a tree's trunk or limbs, with a radius and
// a family.
package com.dtteam.dynamictrees.block.branch;

import com.dtteam.dynamictrees.DynamicTrees;
import com.dtteam.dynamictrees.tree.family.Family;

import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

public abstract class BranchBlock extends class_2248 {
    private final class_2960 name;
    private Family family = Family.NULL_FAMILY;
    private int flammability;
    private int fireSpreadSpeed;

    protected BranchBlock(class_2960 name, class_4970.class_2251 settings) {
        super(settings);
        this.name = name;
    }

    public Family getFamily() {
        return family;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    /** How readily vanilla fire burns the branch away. */
    public BranchBlock setFlammability(int flammability) {
        this.flammability = flammability;
        return this;
    }

    /** How readily vanilla fire spreads from the branch. */
    public BranchBlock setFireSpreadSpeed(int fireSpreadSpeed) {
        this.fireSpreadSpeed = fireSpreadSpeed;
        return this;
    }

    public abstract int getRadius(class_2680 state);

    public abstract class_2680 getStateForRadius(int radius);

    /** The radius this branch joins with on one side: that of a branch there, else 0. */
    public int getSideConnectionRadius(class_1922 level, class_2338 pos, int radius, class_2350 side) {
        class_2680 neighbor = level.method_8320(pos.method_10093(side));
        return neighbor.method_26204() instanceof BranchBlock branch ? branch.getRadius(neighbor) : 0;
    }

    /** Removes this branch, leaving water where it was waterlogged. */
    public void breakDeliberate(class_1936 world, class_2338 pos, DynamicTrees.DestroyMode mode) {
        class_2680 state = world.method_8320(pos);
        boolean waterlogged = state.method_28501().contains(class_2741.field_12508) && state.method_11654(class_2741.field_12508);
        world.method_8652(pos, (waterlogged ? class_2246.field_10382 : class_2246.field_10124).method_9564(), 3);
    }

    @Override
    public String toString() {
        return "Branch{" + name + "}";
    }
}
