// The host stand-in: what Fabric Loader and the game do to start a mod. It reads the mod's
// fabric.mod.json, brings up the stand-in game, tree mod and fire mod, calls the mod's main
// entrypoint, starts a server (SERVER_STARTING, SERVER_STARTED), calls the client entrypoint and
// runs the registered model loading plugins over the models of every block state. The mixins are
// applied by the java agent (HostAgent) as their targets load. Tests boot through it once per JVM;
// main() starts it and reports what the mod registered.
package host;

import com.dtteam.dynamictrees.DynamicTrees;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.belvilia.burnt.BurntMod;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4730;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Host {
    /** What fabric.mod.json says of the mod. */
    record Mod(String id, List<String> main, List<String> client, List<String> mixins) {
    }

    /** A block state's own model, before any plugin changes it. */
    public record BlockStateModel(class_1091 id) implements class_1087 {
    }

    private record BakeContext(class_1091 topLevelId) implements ModelModifier.AfterBake.Context {
        @Override
        public Function<class_4730, class_1058> textureGetter() {
            // Like the game's atlas, every id gets a sprite; one with no texture is the missing one.
            return id -> new class_1058(id.method_24144(), id.method_24147(), Host.class.getClassLoader().getResource(
                    "assets/" + id.method_24147().method_12836() + "/textures/" + id.method_24147().method_12832() + ".png") == null);
        }
    }

    private static Mod mod;
    private static MinecraftServer server;
    private static long worlds;
    private static final Map<class_1091, class_1087> MODELS = new LinkedHashMap<>();

    private Host() {
    }

    static synchronized Mod mod() {
        if (mod == null) {
            try (InputStream in = Host.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject entrypoints = json.getAsJsonObject("entrypoints");
                mod = new Mod(json.get("id").getAsString(), strings(entrypoints.getAsJsonArray("main")),
                        strings(entrypoints.getAsJsonArray("client")), strings(json.getAsJsonArray("mixins")));
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read fabric.mod.json", e);
            }
        }
        return mod;
    }

    private static List<String> strings(JsonArray array) {
        List<String> values = new ArrayList<>();
        if (array != null) {
            array.forEach(value -> values.add(value.getAsString()));
        }
        return values;
    }

    private static Object entrypoint(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Starts the game and the mods once; later calls return the same server. */
    public static synchronized MinecraftServer boot() {
        if (server != null) {
            return server;
        }
        try {
            for (String id : List.of("minecraft", "fabricloader", "fabric-api", DynamicTrees.MOD_ID, BurntMod.MODID, mod().id())) {
                FabricLoader.Loaded.add(id);
            }
            class_2246.field_10124.method_9564();
            new DynamicTrees().onInitialize();
            new BurntMod().onInitialize();
            for (String main : mod().main()) {
                ((ModInitializer) entrypoint(main)).onInitialize();
            }
            MinecraftServer started = new MinecraftServer();
            started.newWorld(worlds++);
            ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(started);
            ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(started);
            for (String client : mod().client()) {
                ((ClientModInitializer) entrypoint(client)).onInitializeClient();
            }
            loadModels();
            MixinEnvironment.getCurrentEnvironment().audit();
            if (!HostAgent.ERRORS.isEmpty()) {
                throw new IllegalStateException("Mixins failed: " + HostAgent.ERRORS);
            }
            server = started;
            return server;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start " + mod().id(), e);
        }
    }

    /** A fresh, empty world on the started server. */
    public static synchronized class_3218 newWorld() {
        return boot().newWorld(worlds++);
    }

    /** Runs server ticks: the world's tick, then the end-of-tick work. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            boot().method_3748(() -> true);
        }
    }

    /** The baked model of every block state, after the plugins ran. */
    public static Map<class_1091, class_1087> models() {
        boot();
        return MODELS;
    }

    /** A resource reload: the plugins run again over every block state's model, on a new atlas. */
    public static synchronized void reloadModels() {
        boot();
        loadModels();
    }

    private static void loadModels() {
        Event<ModelModifier.AfterBake> afterBake = EventFactory.createArrayBacked(ModelModifier.AfterBake.class, modifiers -> (model, context) -> {
            for (ModelModifier.AfterBake modifier : modifiers) {
                model = modifier.modifyModelAfterBake(model, context);
            }
            return model;
        });
        for (ModelLoadingPlugin plugin : ModelLoadingPlugin.REGISTERED) {
            plugin.onInitializeModelLoader(() -> afterBake);
        }
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            for (class_2680 state : block.method_9595().method_11662()) {
                class_1091 modelId = new class_1091(id, variant(state));
                MODELS.put(modelId, afterBake.invoker().modifyModelAfterBake(new BlockStateModel(modelId), new BakeContext(modelId)));
            }
        }
    }

    /** The variant string of a state, its properties by name, as the game's block models name them. */
    private static String variant(class_2680 state) {
        return state.method_11656().entrySet().stream().sorted(Comparator.comparing(e -> e.getKey().method_11899()))
                .map(e -> e.getKey().method_11899() + "=" + e.getValue()).collect(Collectors.joining(","));
    }

    public static void main(String[] args) {
        boot();
        String modId = mod().id();
        long blocks = count(class_7923.field_41175, modId);
        long blockEntities = count(class_7923.field_41181, modId);
        List<class_1091> replaced = MODELS.entrySet().stream().filter(e -> !(e.getValue() instanceof BlockStateModel)).map(Map.Entry::getKey).toList();
        long replacedBlocks = replaced.stream().map(class_1091::comp_2875).distinct().count();
        System.out.println("[host] " + modId + " started; registered under " + modId + ": " + blocks + " blocks, " + blockEntities + " block entity type(s)");
        System.out.println("[host] model loading: " + MODELS.size() + " block state models, " + replaced.size() + " replaced (" + replacedBlocks + " blocks)");
    }

    private static <T> long count(class_2378<T> registry, String namespace) {
        long count = 0;
        for (T value : registry) {
            if (registry.method_10221(value).method_12836().equals(namespace)) {
                count++;
            }
        }
        return count;
    }
}
