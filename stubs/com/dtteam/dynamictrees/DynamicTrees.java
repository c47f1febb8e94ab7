// Stand-in for the tree mod's main class. Started by the host before the mods that depend on it,
// it registers the eight vanilla tree families (oak, birch, spruce, jungle, dark oak, acacia,
// cherry, mangrove): each family's branch, the thick branch and surface root of those that have
// them here, dynamic leaves with their properties, a sapling and the common species, plus rooty
// dirt and grass and the trunk shell. Branches join minecraft:logs_that_burn and dynamic leaves
// minecraft:leaves, as the tree mod's tags do.
package com.dtteam.dynamictrees;

import com.dtteam.dynamictrees.block.branch.BasicBranchBlock;
import com.dtteam.dynamictrees.block.branch.BranchBlock;
import com.dtteam.dynamictrees.block.branch.SurfaceRootBlock;
import com.dtteam.dynamictrees.block.branch.ThickBranchBlock;
import com.dtteam.dynamictrees.block.branch.TrunkShellBlock;
import com.dtteam.dynamictrees.block.leaves.DynamicLeavesBlock;
import com.dtteam.dynamictrees.block.leaves.LeavesProperties;
import com.dtteam.dynamictrees.block.soil.SoilBlock;
import com.dtteam.dynamictrees.block.soil.SoilProperties;
import com.dtteam.dynamictrees.tree.family.Family;
import com.dtteam.dynamictrees.tree.species.Species;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_4970;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class DynamicTrees implements ModInitializer {
    public static final String MOD_ID = "dynamictrees";

    /**
     * Only ROT here, while Dynamic Trees' own DestroyMode has several more values.
     */
    public enum DestroyMode {
        ROT
    }

    private static final class_6862<class_2248> LOGS_THAT_BURN = class_6862.method_40092(class_7924.field_41254, class_2960.method_60654("logs_that_burn"));
    private static final Set<class_2248> DIRT_LIKE = Set.of(class_2246.field_10219, class_2246.field_10566,
            class_2246.field_10253, class_2246.field_10520, class_2246.field_28685, class_2246.field_10402);

    /**
     * Families, species and soils are fixed in code here, whereas Dynamic Trees loads them from
     * its tree pack JSON data.
     */
    @Override
    public void onInitialize() {
        soil("dirt", class_2246.field_10566);
        soil("grass", class_2246.field_10219);
        register("trunk_shell", new TrunkShellBlock(class_4970.class_2251.method_9637().method_22488()));

        family("oak", class_2246.field_10431, class_2246.field_10503, true, DIRT_LIKE);
        family("birch", class_2246.field_10511, class_2246.field_10539, false, DIRT_LIKE);
        family("spruce", class_2246.field_10037, class_2246.field_9988, true, DIRT_LIKE);
        family("jungle", class_2246.field_10306, class_2246.field_10335, true, DIRT_LIKE);
        family("dark_oak", class_2246.field_10010, class_2246.field_10035, true, DIRT_LIKE);
        family("acacia", class_2246.field_10533, class_2246.field_10098, true, DIRT_LIKE);
        family("cherry", class_2246.field_42729, class_2246.field_42731, false, DIRT_LIKE);
        Set<class_2248> mangroveSoils = new HashSet<>(DIRT_LIKE);
        mangroveSoils.add(class_2246.field_37576);
        mangroveSoils.add(class_2246.field_37547);
        family("mangrove", class_2246.field_37545, class_2246.field_37551, false, mangroveSoils);
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    private static <B extends class_2248> B register(String path, B block) {
        return class_2378.method_10230(class_7923.field_41175, id(path), block);
    }

    private static void soil(String name, class_2248 primitive) {
        SoilProperties properties = new SoilProperties(primitive, id(name));
        properties.setBlock(register("rooty_" + name, new SoilBlock(properties, class_4970.class_2251.method_9630(primitive))));
    }

    private static class_4970.class_2251 branchSettings() {
        return class_4970.class_2251.method_9637().method_9626(class_2498.field_11547).method_50013().method_22488();
    }

    /** A family with its blocks; the woods with thick trunks here also have surface roots. */
    private static void family(String wood, class_2248 log, class_2248 leaves, boolean thickAndRoots, Set<class_2248> soils) {
        Family family = new Family(id(wood), log);
        BranchBlock branch = register(wood + "_branch", new BasicBranchBlock(id(wood + "_branch"), branchSettings()));
        branch.setFamily(family);
        family.addValidBranches(branch);
        LOGS_THAT_BURN.add(branch);
        if (thickAndRoots) {
            BranchBlock thick = register(wood + "_branch_thick", new ThickBranchBlock(id(wood + "_branch_thick"), branchSettings()));
            thick.setFamily(family);
            family.addValidBranches(thick);
            LOGS_THAT_BURN.add(thick);
            register(wood + "_root", new SurfaceRootBlock(family, class_4970.class_2251.method_9637().method_22488()));
        }
        LeavesProperties leavesProperties = new LeavesProperties(leaves.method_9564(), id(wood));
        DynamicLeavesBlock dynamicLeaves = register(wood + "_leaves",
                leavesProperties.createDynamicLeaves(class_4970.class_2251.method_9637().method_22488().method_9640().method_50013()));
        leavesProperties.setDynamicLeavesState(dynamicLeaves.method_9564());
        class_3481.field_15503.add(dynamicLeaves);
        class_2248 sapling = register(wood + "_sapling", new class_2248(class_4970.class_2251.method_9637().method_9634()));
        Species species = new Species(id(wood), family, sapling, soils);
        species.addValidLeafBlocks(leavesProperties);
        family.setCommonSpecies(species);
        Family.REGISTRY.register(id(wood), family);
        Species.REGISTRY.register(id(wood), species);
    }
}
