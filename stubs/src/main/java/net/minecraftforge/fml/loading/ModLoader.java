// Stand-in for Forge's mod loader: finds and constructs the mod, registers its subscribers, loads its configs.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public final class ModLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final String SUBSCRIBE_EVENT = "Lnet/minecraftforge/eventbus/api/SubscribeEvent;";
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";

    public final EventBus forgeBus = new EventBus();
    public final EventBus modBus = new EventBus();
    public final String modId;

    private final List<Scanned> scanned = new ArrayList<>();

    private ModLoader(Path runDir) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        // Only the first mods entry is loaded, while Forge loads every mod listed.
        modId = mods.get(0).get("modId");

        URI uri = modsToml.toURI();
        if (uri.getScheme().equals("jar")) {
            String jar = uri.toString();
            try (FileSystem fs = FileSystems.newFileSystem(Path.of(URI.create(jar.substring(4, jar.indexOf("!/")))))) {
                scan(fs.getPath("/"));
            }
        } else {
            scan(Path.of(uri).getParent().getParent());
        }

        ModLoadingContext.get().configs.clear();
        Scanned mod = scanned.stream().filter(c -> modId.equals(c.modValue)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        Class.forName(mod.name, true, loader).getDeclaredConstructor().newInstance();
        for (Scanned c : scanned) {
            // Forge also requires the running dist to be listed and the modid to match; here any
            // dist list with at least one entry passes and modid is ignored, while classes with no
            // static @SubscribeEvent method or marked @Mixin are skipped.
            if (c.subscriber && c.anyDist && c.hasStaticListener && !c.mixin) {
                (c.modBus ? modBus : forgeBus).register(Class.forName(c.name, true, loader));
            }
        }
        // Every config type is read from runDir/config as modid-type.toml, whereas Forge keeps
        // SERVER configs per world.
        ModLoadingContext.get().configs.forEach((type, spec) -> spec.load(
                runDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml")));
    }

    public static ModLoader load(Path runDir) {
        try {
            return new ModLoader(runDir);
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new IllegalStateException("Mod loading failed", e);
        }
    }

    private void scan(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                Scanned c = new Scanned(reader.getClassName().replace('/', '.'));
                reader.accept(c, ClassReader.SKIP_CODE | ClassReader.SKIP_FRAMES);
                scanned.add(c);
            }
        }
    }

    private static final class Scanned extends ClassVisitor {
        final String name;
        String modValue;
        boolean subscriber;
        boolean mixin;
        boolean modBus;
        boolean hasStaticListener;
        boolean anyDist = true;

        Scanned(String name) {
            super(Opcodes.ASM9);
            this.name = name;
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
            mixin |= descriptor.equals(MIXIN);
            if (descriptor.equals(MOD)) {
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visit(String attribute, Object value) {
                        modValue = (String) value;
                    }
                };
            }
            if (!descriptor.equals(SUBSCRIBER)) {
                return null;
            }
            subscriber = true;
            return new AnnotationVisitor(Opcodes.ASM9) {
                @Override
                public void visitEnum(String attribute, String enumDescriptor, String value) {
                    modBus = value.equals("MOD");
                }

                @Override
                public AnnotationVisitor visitArray(String attribute) {
                    anyDist = false;
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visitEnum(String n, String enumDescriptor, String value) {
                            anyDist = true;
                        }
                    };
                }
            };
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
            if ((access & Opcodes.ACC_STATIC) == 0) {
                return null;
            }
            return new MethodVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                    hasStaticListener |= annotation.equals(SUBSCRIBE_EVENT);
                    return null;
                }
            };
        }
    }
}
