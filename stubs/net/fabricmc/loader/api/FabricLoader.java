// Stand-in for Fabric Loader's FabricLoader: which mods the host loaded.
package net.fabricmc.loader.api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Loaded.INSTANCE;
    }

    boolean isModLoaded(String id);

    /** The host's loader: the ids of the mods it started. */
    final class Loaded implements FabricLoader {
        static final Loaded INSTANCE = new Loaded();
        private final Set<String> ids = ConcurrentHashMap.newKeySet();

        public static void add(String id) {
            INSTANCE.ids.add(id);
        }

        @Override
        public boolean isModLoaded(String id) {
            return ids.contains(id);
        }
    }
}
