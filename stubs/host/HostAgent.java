// Part of the host stand-in (what Fabric Loader does for a mod): a java agent that starts the
// Mixin runtime with the mixin configs fabric.mod.json lists, then applies them to the classes of
// the game and the mods as they load, so that code calling the targets directly meets the mixins.
package host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class HostAgent {
    /** Packages of the game and the mods the host loads; only their classes meet the mixins. */
    private static final List<String> TRANSFORMED = List.of("net/minecraft/", "com/dtteam/", "net/belvilia/burnt/");
    /** Failures while applying mixins, reported by the host. */
    static final List<String> ERRORS = new CopyOnWriteArrayList<>();

    private HostAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        MixinBootstrap.init();
        Host.mod().mixins().forEach(Mixins::addConfiguration);
        HostMixinService.enterDefaultPhase();
        IMixinTransformer transformer = HostMixinService.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (className == null || TRANSFORMED.stream().noneMatch(className::startsWith)) {
                    return null;
                }
                try {
                    String name = className.replace('/', '.');
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    ERRORS.add(className + ": " + t);
                    System.err.println("[host] mixins failed on " + className);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
