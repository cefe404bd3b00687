/*
 * Checks the config rules and limits: invalid values fall back to defaults and are written back,
 * the block and monster lists act as allow or exception lists, and the type roll respects its
 * switches. It also covers the world cap on extra zombies, blood moon timing, and the validation
 * and op-permission checks of the two commands. Commands return 1 when they act and 0 when
 * refused.
 */
package dev.quavonex.zombiehardcore;

import static dev.quavonex.zombiehardcore.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RulesTest {
    @TempDir
    Path dir;

    @Test
    void invalidConfigValuesFallBackToDefaultsAndAreCorrected() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false", "zombieExtraDamage", "\"lots\"",
                "monsterPermittedSpawn", "[\"minecraft:skeleton\", 5]");
        String toml = Files.readString(dir.resolve(CONFIG));
        // The non-numeric damage reverts to 2.0 and the mixed list to its default of creepers
        // only, while the valid enableZombieTypes edit is kept. The zombie below then hits for 3.0
        // × 2.0 = 6.0.
        assertTrue(toml.contains("zombieExtraDamage = 2.0"));
        assertTrue(toml.contains("monsterPermittedSpawn = [\"minecraft:creeper\"]"));
        assertTrue(toml.contains("enableZombieTypes = false"));
        assertEquals(0, host.run("summon skeleton 3 0 0"));
        host.run("summon zombie 4 0 0");
        assertEquals(6.0, attr(zombie(host), "attack_damage"), 1e-9);
    }

    /**
     * Builds a two-block wall at x=4, with the zombie coming from x=8, and returns both blocks
     * after 40 ticks. Each case runs in its own subdirectory.
     */
    private List<String> wallAfterDigging(String name, String bottom, String top, String... config) throws IOException {
        Main host = start(dir.resolve(name), config);
        host.run("setblock 4 0 0 " + bottom);
        host.run("setblock 4 1 0 " + top);
        host.run("summon zombie 8 0 0");
        host.run("tick 40");
        return List.of(block(host, 4, 0, 0), block(host, 4, 1, 0));
    }

    @Test
    void breakableBlocksByExceptionListSwitchAndProgress() throws IOException {
        // As an exception list, the named cobblestone becomes the one block that may not be
        // broken, so the obsidian above it is dug instead.
        assertEquals(List.of("minecraft:cobblestone", "minecraft:air"), wallAfterDigging("exception", "cobblestone",
                "obsidian", "enableZombieTypes", "false", "useBlockListAsException", "true",
                "zombieBreakableBlocks", "[\"minecraft:cobblestone\"]"));
        assertEquals(List.of("minecraft:cobblestone", "minecraft:dirt"), wallAfterDigging("off", "cobblestone", "dirt",
                "enableZombieTypes", "false", "enableZombieBreakBlocks", "false"));
        // A required progress of 100 is not reached within 40 ticks, so neither block breaks.
        assertEquals(List.of("minecraft:cobblestone", "minecraft:dirt"), wallAfterDigging("slow", "cobblestone", "dirt",
                "enableZombieTypes", "false", "maxZombieBreakBlockProgress", "100"));
    }

    @Test
    void monsterListAsException() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false", "useMonsterListAsException", "true",
                "monsterPermittedSpawn", "[\"minecraft:creeper\", \"minecraft:zombie\"]");
        // As an exception list, listed creepers are refused and unlisted skeletons allowed.
        // Zombies spawn even though listed.
        assertEquals(1, host.run("summon skeleton 3 0 0"));
        assertEquals(0, host.run("summon creeper 4 0 0"));
        assertEquals(1, host.run("summon zombie 5 0 0"));
    }

    @Test
    void typeRollSkipsDisabledTypesAndMasterSwitchMakesAllNormal() throws IOException {
        Main host = start(dir, "enableNormalZombie", "false", "enableRunnerZombie", "false",
                "specialZombieChanceMultiplier", "100.0");
        host.run("summon zombie 3 0 0");
        // With Normal and Runner off and the special chance multiplied by 100, the roll gives
        // TANK, the next type in the command's listed order.
        assertEquals("TANK", type(zombie(host)));
        host = start(dir, "enableZombieTypes", "false");
        host.run("summon zombie 3 0 0");
        assertEquals("NORMAL", type(zombie(host)));
        // With the master switch off, the zombie is tagged NORMAL and gets no custom name.
        assertNull(zombie(host).m_7770_());
    }

    @Test
    void extraZombiesStopAtMaxZombiesInWorld() throws IOException {
        Main host = start(dir, "maxZombiesInWorld", "7");
        host.run("gamerule doMobSpawning true");
        host.run("tick");
        assertEquals(5, zombies(host).size());
        host.run("tick");
        // The cap is checked per pass, not per zombie. The second pass starts at 5, below 7, and
        // brings the count to 10, and later passes add none.
        assertEquals(10, zombies(host).size());
        host.run("tick 3");
        assertEquals(10, zombies(host).size());
    }

    @Test
    void bloodMoonIsAnnouncedOnceAndEndsAfter23000() throws IOException {
        Main host = start(dir);
        host.run("time set 12999");
        host.run("tick 2");
        // Reaching 13001 on day 0 raises no blood moon and posts nothing.
        assertEquals("", chat(host));
        host.run("time set 180999");
        host.run("tick 100");
        assertEquals("THE BLOOD MOON IS RISING! RUN FOR YOUR LIFE!  ☾☾☾", chat(host));
        // 190999 is 23000 - 1 into day 7. The blood moon still shows at 23000 and is gone one tick
        // later, and 100 ticks earlier posted the announcement only once.
        host.run("time set 190999");
        host.run("tick");
        assertTrue(out(host, "render").contains("SPHERE"));
        host.run("tick");
        assertFalse(out(host, "render").contains("SPHERE"));
        // Sleeping through the night skips to the next morning.
        host.run("bloodmoon start");
        // 192000 starts day 8, and jumping there ends a running blood moon.
        host.run("time set 192000");
        host.run("tick");
        assertFalse(out(host, "render").contains("SPHERE"));
    }

    @Test
    void spawnSpecialZombieRefusesUnknownTypesAndCountsOutOfRange() throws IOException {
        Main host = start(dir);
        assertEquals(0, host.run("ssz zombie"));
        assertEquals("Invalid zombie type: zombie\n"
                + "Valid types: NORMAL, RUNNER, TANK, EXPLODER, SCREAMER, CRAWLER, TOXIC, MINER, INFERNAL", chat(host));
        assertTrue(((MutableComponent) host.player.messages.get(0)).style.contains(ChatFormatting.RED));
        // Counts must lie between 1 and 100. Both ends are refused without spawning anything.
        assertEquals(0, host.run("ssz tank 0"));
        assertEquals(0, host.run("ssz tank 101"));
        assertEquals(List.of(), zombies(host));
    }

    @Test
    void commandsNeedOpRights() throws IOException {
        Main host = start(dir);
        host.run("deop");
        assertEquals(0, host.run("bloodmoon start"));
        assertEquals(0, host.run("ssz tank"));
        assertEquals(0, host.run("spawnspecialzombie tank"));
        assertEquals("", host.complete("ssz "));
        // The clock keeps its starting value 1, so bloodmoon start did nothing. Completion offers
        // nothing and no message is sent.
        assertEquals(1, host.level.m_46468_());
        assertEquals(List.of(), zombies(host));
        assertEquals(List.of(), host.player.messages);
        assertFalse(out(host, "render").contains("SPHERE"));
    }
}
