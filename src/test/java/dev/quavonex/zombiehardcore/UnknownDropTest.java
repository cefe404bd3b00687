/*
 * Drop names that are unknown, such as minecraft:nope, or malformed, such as "Bad Name", are
 * printed to the console and skipped, so the killed zombie drops only minecraft:apple.
 */
package dev.quavonex.zombiehardcore;

import static dev.quavonex.zombiehardcore.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UnknownDropTest {
    @Test
    void unknownAndMalformedDropNamesAreLoggedAndSkipped(@TempDir Path dir) throws IOException {
        Main host = start(dir, "enableZombieTypes", "false",
                "zombieCustomDrops", "[\"minecraft:nope\", \"Bad Name\", \"minecraft:apple\"]");
        host.run("summon zombie 3 0 0");
        // The kill runs inside out so the log lines it prints are captured.
        String log = out(host, "kill " + zombie(host).m_19879_());
        assertEquals(List.of("minecraft:apple"), items(host));
        assertTrue(log.contains("minecraft:nope") && log.contains("Bad Name"), log);
    }
}
