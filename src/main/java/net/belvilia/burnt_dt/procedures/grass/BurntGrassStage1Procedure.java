/*
 * Advances a burning grass block at (x, y, z) on the server side, spreading the burn to the block
 * above and choosing the block's next state. A true result from
 * KillFireHelper.tryExtinguishRootySoil ends the call first. With BURNT_ON off, or with
 * RAIN_EXTINGUISH on and rain at the position, the block turns straight into burnt grass.
 * Otherwise a 20% roll lets one fixed block above be destroyed or swapped for smoldering moss
 * carpet or azalea, and the block itself may become smoldering grass stage 2. The rain and no-rain
 * branches repeat the same steps, so a change to one must be copied to the other.
 */
package net.belvilia.burnt_dt.procedures.grass;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.belvilia.burnt.configuration.BurntBasicConfigConfiguration;
import net.belvilia.burnt.init.BurntModBlocks;
import net.belvilia.burnt.procedures.IsRainingProcedure;
import net.belvilia.burnt_dt.util.KillFireHelper;
import net.belvilia.burnt_dt.util.RootifyBlock;

public class BurntGrassStage1Procedure {


    public static void execute(class_1936 world, double x, double y, double z) {
        if (world.method_8608())
            return;
        // The extinguish helper runs before the config checks, so it applies even when BURNT_ON is
        // off; when it reports true nothing else happens in this call.
        if (KillFireHelper.tryExtinguishRootySoil(world, x, y, z)) return;
        if (BurntBasicConfigConfiguration.BURNT_ON.get()) {
            // RAIN_EXTINGUISH decides only whether rain is consulted; the 20% spread that follows
            // is the same in both branches.
            if (BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get()) {
                // Rain wins over burning: the block becomes plain burnt grass with no random roll
                // and no change to the block above.
                if (IsRainingProcedure.execute(world, x, y, z)) {
                    {
                        class_2338 _pos = class_2338.method_49637(x, y, z);
                        class_2680 _bs = BurntModBlocks.BURNT_GRASS.method_9564();
                        // No block entity data is saved on this path, unlike the smoldering-grass
                        // writes further down.
                        RootifyBlock.rootifyBlock(world, _pos, _bs);
                    }
                } else if ((!(IsRainingProcedure.execute(world, x, y, z))) && (Math.random() <= 0.2)) {
                    // A field_10477 block above is removed through method_22352 with false as its
                    // second argument. This happens before the other checks, so they see the
                    // position after the removal.
                    if (world.method_8320(class_2338.method_49637(x, (y + 1), z)).method_26204() == class_2246.field_10477) {
                        world.method_22352(class_2338.method_49637(x, (y + 1), z), false);
                    }
                    if (world.method_8320(class_2338.method_49637(x, (y + 1), z)).method_26204() == class_2246.field_28680) {
                        {
                            class_2338 _pos = class_2338.method_49637(x, (y + 1), z);
                            class_2680 _bs = BurntModBlocks.SMOLDERING_MOSS_CARPET.method_9564();
                            _bs = (new Object() {
                                // Returns the state with the named integer property set only when
                                // that property exists, is an integer property and allows the
                                // value; otherwise the state comes back unchanged, so a missing
                                // "stage" is not an error.
                                public class_2680 with(class_2680 _bs, String property, int value) {
                                    class_2769<?> _prop = _bs.method_26204().method_9595().method_11663(property);
                                    if (_prop instanceof class_2758 _intProp && _prop.method_11898().contains(value))
                                        _bs = _bs.method_11657(_intProp, Integer.valueOf(value));
                                    return _bs;
                                }
                            }.with(_bs, "stage", 1));
                            // Copying runs after stage is set, so a same-named property on the old
                            // state would overwrite that stage 1.
                            class_2680 _bso = world.method_8320(_pos);
                            // Carry over matching properties from the replaced state
                            Iterator _iterator = _bso.method_11656().entrySet().iterator();
                            while (_iterator.hasNext()) {
                                Map.Entry _propertyEntry = (Map.Entry<class_2769<?>, Comparable<?>>)_iterator.next();
                                // The raw-typed lookup by name lets values move between unrelated
                                // blocks; a name the new block lacks yields null and is skipped.
                                class_2769 _property = _bs.method_26204().method_9595().method_11663(((class_2769<?>) _propertyEntry.getKey()).method_11899());
                                if(_property != null && _bs.method_11654(_property) != null) {
                                    try {
                                        // An incompatible value throws and is swallowed, leaving
                                        // the default for that property.
                                        _bs = _bs.method_11657(_property, (Comparable) _propertyEntry.getValue());
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // Keep block entity data across the replacement
                            class_2586 _be = world.method_8321(_pos);
                            class_2487 _bnbt = null;
                            if (_be != null) {
                                // The data is serialised with the registry access from
                                // method_30349, and method_11012 is then called on the old block
                                // entity before the new state is written.
                                _bnbt = _be.method_38242(world.method_30349());
                                _be.method_11012();
                            }
                            // Flag 3 is used for every direct write in this file.
                            world.method_8652(_pos, _bs, 3);
                            // Data is restored only if the new block also has a block entity at
                            // this position; otherwise the captured data is dropped.
                            if (_bnbt != null && (_be = world.method_8321(_pos)) != null) {
                                try {
                                    // A load failure is ignored, leaving the new block entity with
                                    // whatever data it started with.
                                    _be.method_58690(_bnbt, world.method_30349());
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    // Either field_28678 or field_28679 above becomes smoldering azalea; no stage
                    // is set here, and only properties matching by name are copied.
                    if ((world.method_8320(class_2338.method_49637(x, (y + 1), z)).method_26204() == class_2246.field_28678) || (world.method_8320(class_2338.method_49637(x, (y + 1), z)).method_26204() == class_2246.field_28679)) {
                        {
                            class_2338 _pos = class_2338.method_49637(x, (y + 1), z);
                            class_2680 _bs = BurntModBlocks.SMOLDERING_AZALEA.method_9564();
                            class_2680 _bso = world.method_8320(_pos);
                            Iterator _iterator = _bso.method_11656().entrySet().iterator();
                            while (_iterator.hasNext()) {
                                Map.Entry _propertyEntry = (Map.Entry<class_2769<?>, Comparable<?>>)_iterator.next();
                                class_2769 _property = _bs.method_26204().method_9595().method_11663(((class_2769<?>) _propertyEntry.getKey()).method_11899());
                                if(_property != null && _bs.method_11654(_property) != null) {
                                    try {
                                        _bs = _bs.method_11657(_property, (Comparable) _propertyEntry.getValue());
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            class_2586 _be = world.method_8321(_pos);
                            class_2487 _bnbt = null;
                            if (_be != null) {
                                _bnbt = _be.method_38242(world.method_30349());
                                _be.method_11012();
                            }
                            // The azalea is written directly, while the ground block below goes
                            // through RootifyBlock.
                            world.method_8652(_pos, _bs, 3);
                            if (_bnbt != null && (_be = world.method_8321(_pos)) != null) {
                                try {
                                    _be.method_58690(_bnbt, world.method_30349());
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    // With PLAYER_DISTANCE at 0 or below, the check is skipped and the block
                    // always advances. Otherwise it advances only if at least one class_1657 is
                    // inside a box from class_238.method_30048 around the point (x, y, z), with
                    // PLAYER_DISTANCE passed for all three sizes. With no player in range, the
                    // block stays unchanged even though the block above may already have been
                    // altered.
                    if (BurntBasicConfigConfiguration.PLAYER_DISTANCE.get() <= 0 || !world.method_8390(class_1657.class, class_238.method_30048(new class_243(x, y, z), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get(), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get(), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get()), _entity -> true).isEmpty()) {
                        {
                            class_2338 _pos = class_2338.method_49637(x, y, z);
                            class_2680 _bs = BurntModBlocks.SMOLDERING_GRASS.method_9564();
                            // Stage 2 is set on smoldering grass; unlike the moss carpet, no
                            // properties are copied from the current state.
                            _bs = (new Object() {
                                public class_2680 with(class_2680 _bs, String property, int value) {
                                    class_2769<?> _prop = _bs.method_26204().method_9595().method_11663(property);
                                    if (_prop instanceof class_2758 _intProp && _prop.method_11898().contains(value))
                                        _bs = _bs.method_11657(_intProp, Integer.valueOf(value));
                                    return _bs;
                                }
                            }.with(_bs, "stage", 2));
                            // Block entity data is saved before and restored after the
                            // RootifyBlock call, the same pattern as the direct writes above.
                            class_2586 _be = world.method_8321(_pos);
                            class_2487 _bnbt = null;
                            if (_be != null) {
                                _bnbt = _be.method_38242(world.method_30349());
                                _be.method_11012();
                            }
                            RootifyBlock.rootifyBlock(world, _pos, _bs);
                            if (_bnbt != null && (_be = world.method_8321(_pos)) != null) {
                                try {
                                    _be.method_58690(_bnbt, world.method_30349());
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached only when RAIN_EXTINGUISH is false; from here the steps match the
                // no-rain path of the branch above, without any rain check.
                if (!BurntBasicConfigConfiguration.RAIN_EXTINGUISH.get() && (Math.random() <= 0.2)) {
                    if (world.method_8320(class_2338.method_49637(x, (y + 1), z)).method_26204() == class_2246.field_10477) {
                        world.method_22352(class_2338.method_49637(x, (y + 1), z), false);
                    }
                    // Same moss carpet swap as in the rain branch, again forcing stage 1 before
                    // copying same-named properties.
                    if (world.method_8320(class_2338.method_49637(x, (y + 1), z)).method_26204() == class_2246.field_28680) {
                        {
                            class_2338 _pos = class_2338.method_49637(x, (y + 1), z);
                            class_2680 _bs = BurntModBlocks.SMOLDERING_MOSS_CARPET.method_9564();
                            _bs = (new Object() {
                                public class_2680 with(class_2680 _bs, String property, int value) {
                                    class_2769<?> _prop = _bs.method_26204().method_9595().method_11663(property);
                                    if (_prop instanceof class_2758 _intProp && _prop.method_11898().contains(value))
                                        _bs = _bs.method_11657(_intProp, Integer.valueOf(value));
                                    return _bs;
                                }
                            }.with(_bs, "stage", 1));
                            class_2680 _bso = world.method_8320(_pos);
                            Iterator _iterator = _bso.method_11656().entrySet().iterator();
                            while (_iterator.hasNext()) {
                                Map.Entry _propertyEntry = (Map.Entry<class_2769<?>, Comparable<?>>)_iterator.next();
                                class_2769 _property = _bs.method_26204().method_9595().method_11663(((class_2769<?>) _propertyEntry.getKey()).method_11899());
                                if(_property != null && _bs.method_11654(_property) != null) {
                                    try {
                                        _bs = _bs.method_11657(_property, (Comparable) _propertyEntry.getValue());
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            class_2586 _be = world.method_8321(_pos);
                            class_2487 _bnbt = null;
                            if (_be != null) {
                                _bnbt = _be.method_38242(world.method_30349());
                                _be.method_11012();
                            }
                            world.method_8652(_pos, _bs, 3);
                            if (_bnbt != null && (_be = world.method_8321(_pos)) != null) {
                                try {
                                    _be.method_58690(_bnbt, world.method_30349());
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    // Same azalea swap as in the rain branch, with properties copied by name and
                    // block entity data carried over.
                    if ((world.method_8320(class_2338.method_49637(x, (y + 1), z)).method_26204() == class_2246.field_28678) || (world.method_8320(class_2338.method_49637(x, (y + 1), z)).method_26204() == class_2246.field_28679)) {
                        {
                            class_2338 _pos = class_2338.method_49637(x, (y + 1), z);
                            class_2680 _bs = BurntModBlocks.SMOLDERING_AZALEA.method_9564();
                            class_2680 _bso = world.method_8320(_pos);
                            Iterator _iterator = _bso.method_11656().entrySet().iterator();
                            while (_iterator.hasNext()) {
                                Map.Entry _propertyEntry = (Map.Entry<class_2769<?>, Comparable<?>>)_iterator.next();
                                class_2769 _property = _bs.method_26204().method_9595().method_11663(((class_2769<?>) _propertyEntry.getKey()).method_11899());
                                if(_property != null && _bs.method_11654(_property) != null) {
                                    try {
                                        _bs = _bs.method_11657(_property, (Comparable) _propertyEntry.getValue());
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            class_2586 _be = world.method_8321(_pos);
                            class_2487 _bnbt = null;
                            if (_be != null) {
                                _bnbt = _be.method_38242(world.method_30349());
                                _be.method_11012();
                            }
                            world.method_8652(_pos, _bs, 3);
                            if (_bnbt != null && (_be = world.method_8321(_pos)) != null) {
                                try {
                                    _be.method_58690(_bnbt, world.method_30349());
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    // Same player-distance rule as above: with no player in range the ground block
                    // stays unchanged.
                    if (BurntBasicConfigConfiguration.PLAYER_DISTANCE.get() <= 0 || !world.method_8390(class_1657.class, class_238.method_30048(new class_243(x, y, z), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get(), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get(), BurntBasicConfigConfiguration.PLAYER_DISTANCE.get()), _entity -> true).isEmpty()) {
                        {
                            class_2338 _pos = class_2338.method_49637(x, y, z);
                            class_2680 _bs = BurntModBlocks.SMOLDERING_GRASS.method_9564();
                            _bs = (new Object() {
                                public class_2680 with(class_2680 _bs, String property, int value) {
                                    class_2769<?> _prop = _bs.method_26204().method_9595().method_11663(property);
                                    if (_prop instanceof class_2758 _intProp && _prop.method_11898().contains(value))
                                        _bs = _bs.method_11657(_intProp, Integer.valueOf(value));
                                    return _bs;
                                }
                            }.with(_bs, "stage", 2));
                            class_2586 _be = world.method_8321(_pos);
                            class_2487 _bnbt = null;
                            if (_be != null) {
                                _bnbt = _be.method_38242(world.method_30349());
                                _be.method_11012();
                            }
                            // As in the rain branch, the ground block is written through
                            // RootifyBlock with its block entity data carried over.
                            RootifyBlock.rootifyBlock(world, _pos, _bs);
                            if (_bnbt != null && (_be = world.method_8321(_pos)) != null) {
                                try {
                                    _be.method_58690(_bnbt, world.method_30349());
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
            }
        } else {
            {
                // With BURNT_ON off, every call that gets here turns the block into burnt grass,
                // with no random roll and nothing done above.
                class_2338 _pos = class_2338.method_49637(x, y, z);
                class_2680 _bs = BurntModBlocks.BURNT_GRASS.method_9564();
                RootifyBlock.rootifyBlock(world, _pos, _bs);
            }
        }
    }
}
