/*
 * Shared helpers for the game tests. start builds a host in a test's temporary directory,
 * optionally rewriting the generated COMMON config first, and then resets natural spawning, the
 * blood moon and the chat so every test begins from the same state. The other helpers read the
 * host's level, player and entities back as plain values, such as zombies, dropped item names,
 * chat text, attributes, effect amplifiers and block states, or capture console output around
 * commands. only builds argument pairs for start that leave a single zombie type enabled.
 */
package dev.quavonex.zombiehardcore;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;

final class Game {
    static final String CONFIG = "config/zombiehardcore-common.toml";

    private Game() {
    }

    /** Starts in dir; given key/value pairs, first writes the defaults and edits those keys. */
    static Main start(Path dir, String... config) throws IOException {
        if (config.length > 0) {
            // This first host is not kept; constructing it writes the default TOML that the loop
            // then edits, and the second host reads the edited file.
            new Main(dir);
            String toml = Files.readString(dir.resolve(CONFIG));
            for (int i = 0; i < config.length; i += 2) {
                // Arguments are read as key, value pairs, so an odd count throws on config[i + 1].
                // The key goes into the regex unquoted. Group 1 keeps the indentation and "key =
                // ", so only the value is swapped, for example "zombieExtraDamage = 2.0" becomes
                // "zombieExtraDamage = 1.5".
                Pattern line = Pattern.compile("(?m)^(\\s*" + config[i] + " = ).*$");
                assertTrue(line.matcher(toml).find(), config[i]);
                // replaceAll reads $ in a replacement as a group reference, so dollars in values
                // are escaped. Every matching line is rewritten, not just the first.
                toml = line.matcher(toml).replaceAll("$1" + config[i + 1].replace("$", "\\$"));
            }
            Files.writeString(dir.resolve(CONFIG), toml);
        }
        Main host = new Main(dir);
        host.run("gamerule doMobSpawning false");
        // The blood moon flags are static: clear them, as a fresh game would have them.
        host.run("bloodmoon stop");
        host.run("tick");
        // bloodmoon stop posts its own chat line, and that line is cleared here so chat() only
        // shows what the test itself caused.
        host.player.messages.clear();
        return host;
    }

    /** Config in which every spawned zombie rolls the one given type. */
    static String[] only(String type, String... more) {
        // The raised multiplier goes with disabling every type but the given one, so the roll has
        // only that type to land on.
        List<String> config = new ArrayList<>(List.of("specialZombieChanceMultiplier", "100.0"));
        for (String t : List.of("Normal", "Runner", "Tank", "Exploder", "Screamer", "Crawler", "Toxic", "Miner",
                "Infernal")) {
            config.addAll(List.of("enable" + t + "Zombie", String.valueOf(t.equals(type))));
        }
        // Extra pairs come after the type switches, so a key repeated in more is edited last and
        // its value wins.
        config.addAll(List.of(more));
        return config.toArray(new String[0]);
    }

    /** Runs the commands and returns what they printed (standard output and error). */
    static String out(Main host, String... commands) {
        // Output and errors share one buffer, so they interleave in print order. The finally block
        // restores both streams even if a command throws, so later tests keep their console.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        try {
            for (String command : commands) {
                host.run(command);
            }
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    static List<Zombie> zombies(Main host) {
        return host.level.entities.stream().filter(Zombie.class::isInstance).map(Zombie.class::cast).toList();
    }

    static Zombie zombie(Main host) {
        return zombies(host).get(0);
    }

    static void kill(Main host, Entity entity) {
        host.run("kill " + entity.m_19879_());
    }

    static List<String> items(Main host) {
        return host.level.entities.stream().filter(ItemEntity.class::isInstance)
                .map(e -> ((ItemEntity) e).m_32055_().item().toString()).toList();
    }

    static String chat(Main host) {
        return String.join("\n", host.player.messages.stream().map(Component::getString).toList());
    }

    static String type(Entity zombie) {
        return zombie.getPersistentData().m_128461_("ZombieHardcoreType");
    }

    static double attr(LivingEntity entity, String name) {
        // The lookup key is a freshly built Attribute with the given name, so this relies on
        // Attribute keys matching by name.
        return entity.attributes.get(new Attribute(name)).m_22115_();
    }

    /** Amplifier of the named effect, or -1 without it. */
    static int amp(LivingEntity entity, String effect) {
        MobEffectInstance instance = entity.effects.get(new MobEffect(effect));
        return instance == null ? -1 : instance.amplifier;
    }

    static String block(Main host, int x, int y, int z) {
        return host.level.m_8055_(new BlockPos(x, y, z)).toString();
    }
}
