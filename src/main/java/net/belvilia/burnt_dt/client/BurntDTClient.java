package net.belvilia.burnt_dt.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

/** Client-side entry point registering the BurntDT model loading plugin. */
public class BurntDTClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Runs only on the client, so model replacement never happens on a dedicated server.
        ModelLoadingPlugin.register(new BurntDTModelLoadingPlugin());
    }
}
