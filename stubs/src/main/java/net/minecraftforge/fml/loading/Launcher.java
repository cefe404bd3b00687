// Stand-in for Forge's mod launcher: boots Mixin and weaves classes as they load.
package net.minecraftforge.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
    private static final String[] SKIP = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "com.google."};

    public static void premain(String configs, Instrumentation inst) {
        MixinBootstrap.init();
        for (String config : (configs == null ? "" : configs).split(",")) {
            if (!config.isBlank()) {
                Mixins.addConfiguration(config.trim());
            }
        }
        MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
        service.phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.transformerFactory.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Forge weaves inside its own class loader, but this agent only sees classes
                // defined after premain, and it leaves bootstrap classes and redefinitions
                // unwoven.
                if (name == null || loader == null || redefined != null) {
                    return null;
                }
                String dotted = name.replace('/', '.');
                for (String prefix : SKIP) {
                    if (dotted.startsWith(prefix)) {
                        return null;
                    }
                }
                try {
                    byte[] woven = transformer.transformClassBytes(dotted, dotted, bytes);
                    return woven == bytes ? null : woven;
                } catch (Throwable t) {
                    System.err.println("[Launcher] Failed to weave " + dotted + ", it loads without its mixins:");
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
