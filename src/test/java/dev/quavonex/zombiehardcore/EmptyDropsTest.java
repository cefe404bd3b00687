/*
 * With zombie types off and zombieCustomDrops set to an empty list, a killed zombie must leave no
 * item entities in the level, even after one more tick.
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

class EmptyDropsTest {
    @Test
    void emptyDropListDropsNothing(@TempDir Path dir) throws IOException {
        Main host = start(dir, "enableZombieTypes", "false", "zombieCustomDrops", "[]");
        host.run("summon zombie 3 0 0");
        kill(host, zombie(host));
        host.run("tick");
        assertEquals(List.of(), items(host));
    }
}
