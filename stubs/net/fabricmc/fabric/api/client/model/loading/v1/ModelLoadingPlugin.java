// Stand-in for Fabric API's ModelLoadingPlugin: registered plugins, which the host runs when it
// loads the block models.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.event.Event;

@FunctionalInterface
public interface ModelLoadingPlugin {
    /** The registered plugins, in order (kept by Fabric API's plugin manager in the game). */
    List<ModelLoadingPlugin> REGISTERED = new CopyOnWriteArrayList<>();

    static void register(ModelLoadingPlugin plugin) {
        REGISTERED.add(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
