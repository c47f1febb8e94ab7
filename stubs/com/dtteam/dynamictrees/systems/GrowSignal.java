// Stand-in for the tree mod's GrowSignal: a growth pulse travelling through a tree.
package com.dtteam.dynamictrees.systems;

public class GrowSignal {
    public boolean success = true;
}
