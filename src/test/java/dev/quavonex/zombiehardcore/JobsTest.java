/*
 * End-to-end checks of the mod's main features, each on a fresh host in the test's temporary
 * directory. They cover config writing and editing, the bloodmoon and ssz commands, the
 * seventh-night blood moon, type rolls, stat changes, sun burning, digging, horse conversion,
 * light breaking, hunting range, spawn filtering, extra natural spawns, drops, and the day counter
 * and fog printed by render. Assertions rely on exact chat text and render output.
 */
package dev.quavonex.zombiehardcore;

import static dev.quavonex.zombiehardcore.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JobsTest {
    @TempDir
    Path dir;

    @Test
    void j1WritesTheConfigAndReadsEditsBack() throws IOException {
        // With no pairs, start leaves the config as the game wrote it, so this reads the generated
        // defaults, including section headers and comments.
        start(dir);
        String toml = Files.readString(dir.resolve(CONFIG));
        for (String part : List.of("[zombies]", "[zombieTypes]", "[mobs]", "[drops]",
                "#Set a zombie extra damage, default is 2.0", "zombieExtraDamage = 2.0")) {
            assertTrue(toml.contains(part), part);
        }
        Main host = start(dir, "zombieExtraDamage", "1.5", "enableZombieTypes", "false");
        host.run("summon zombie 3 0 0");
        // zombieExtraDamage multiplies the base 3.0 attack, so 3.0 × 1.5 = 4.5. With types off, no
        // type changes the result.
        assertEquals(4.5, attr(zombie(host), "attack_damage"), 1e-9);
    }

    @Test
    void j2BloodmoonStartMovesTheDayToNight() throws IOException {
        Main host = start(dir);
        host.run("time set 40000");
        assertEquals(1, host.run("bloodmoon start"));
        assertEquals(40000, host.level.m_46468_());
        host.run("bloodmoon stop");
        host.run("time set 30000");
        host.run("bloodmoon start");
        // 30000 is 6000 into the second day, so start jumps to that day's night: 24000 + 13000 =
        // 37000. At 40000, which is 16000 into the day, it was already night and the time stayed.
        assertEquals(37000, host.level.m_46468_());
        assertTrue(chat(host).endsWith("Blood Moon has risen!"));
        assertTrue(out(host, "render").contains("fog colour 0.45/0.01/0.03"));
    }

    @Test
    void j3BloodmoonStopKeepsTheTime() throws IOException {
        Main host = start(dir);
        host.run("bloodmoon start");
        host.run("tick");
        assertEquals(1, host.run("bloodmoon stop"));
        // start moved time 1 to 13000 and the tick added one. stop leaves the clock there and
        // brings back the ordinary night fog.
        assertEquals(13001, host.level.m_46468_());
        assertTrue(chat(host).endsWith("Blood Moon stopped!"));
        assertTrue(out(host, "render").contains("fog colour 0.04/0.04/0.08, shape CYLINDER"));
    }

    @Test
    void j4SpawnSpecialZombieAndItsAlias() throws IOException {
        Main host = start(dir);
        assertEquals("NORMAL RUNNER TANK EXPLODER SCREAMER CRAWLER TOXIC MINER INFERNAL", host.complete("ssz "));
        assertEquals(1, host.run("ssz tank 3"));
        // Upper-case types, the long command name and a trailing true are also accepted. true
        // makes the blood-moon variant, which has 1.5 times the speed and the 90 health, against
        // 60 for a plain tank.
        assertEquals(1, host.run("spawnspecialzombie TANK 1 true"));
        assertTrue(chat(host).startsWith("Spawned 3 Tank zombie(s)"));
        List<Zombie> zombies = zombies(host);
        assertEquals(4, zombies.size());
        // Three distinct places on the circle round the player; the fourth is the blood moon one.
        assertEquals(3, zombies.stream().limit(3).map(Entity::m_20183_).distinct().count());
        for (Zombie z : zombies) {
            assertEquals("TANK", type(z));
            assertEquals("Tank", z.m_7770_().getString());
            // Every spawn point lies more than 1 and at most 2.15 blocks from the player.
            assertTrue(z.m_20270_(host.player) > 1 && z.m_20270_(host.player) <= 2.15);
            assertEquals(0.161 * (z == zombies.get(3) ? 1.5 : 1), attr(z, "movement_speed"), 1e-9);
        }
        assertEquals(60, zombies.get(0).m_21233_());
        assertEquals(90, zombies.get(3).m_21233_());
        int particles = host.level.particles;
        host.run("tick 5");
        assertTrue(host.level.particles > particles);
    }

    @Test
    void j5BloodMoonRisesOnTheSeventhNight() throws IOException {
        Main host = start(dir);
        host.run("time set 180999");
        // 181000 = 7 × 24000 + 13000. The single tick from 180999 reaches night on day 7, which
        // posts the announcement and turns the fog into a SPHERE.
        assertFalse(out(host, "render").contains("SPHERE"));
        host.run("tick");
        assertEquals("THE BLOOD MOON IS RISING! RUN FOR YOUR LIFE!  ☾☾☾", chat(host));
        assertTrue(out(host, "render").contains("SPHERE"));
    }

    @Test
    void j6SpawningZombiesRollTheirType() throws IOException {
        Main host = start(dir, only("Toxic"));
        host.run("summon zombie 3 0 0");
        Zombie z = zombie(host);
        assertEquals("TOXIC", type(z));
        assertEquals("Toxic", z.m_7770_().getString());
        assertEquals(24, z.m_21233_(), 1e-4);
    }

    @Test
    void j7NightSpeedAndExtraDamage() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false", "zombieNightSpeed", "0.3", "zombieExtraDamage", "3.0");
        host.run("summon zombie 3 0 0");
        host.run("time set 14000");
        host.run("summon zombie 5 0 0");
        // No tick runs after the time change, so the zombie summoned at time 1 still has vanilla
        // 0.23. The one summoned at 14000 has zombieNightSpeed 0.3 and 3.0 × 3.0 = 9.0 attack.
        assertEquals(0.23, attr(zombies(host).get(0), "movement_speed"), 1e-9);
        assertEquals(0.3, attr(zombies(host).get(1), "movement_speed"), 1e-9);
        assertEquals(9.0, attr(zombies(host).get(1), "attack_damage"), 1e-9);
    }

    @Test
    void j8SunSensitivityFollowsTheConfig() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false");
        host.run("summon zombie 3 0 0");
        host.run("tick");
        assertEquals(0, zombie(host).fireTicks);
        host = start(dir, "enableZombieSunSensitivity", "true");
        host.run("summon zombie 3 0 0");
        host.run("tick");
        assertTrue(zombie(host).fireTicks > 0);
    }

    @Test
    void j9ZombieDigsJumpsAndHits() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false");
        host.run("setblock 4 0 0 cobblestone");
        host.run("setblock 4 1 0 obsidian");
        host.run("summon zombie 8 0 0");
        double top = 0;
        // The loop stops at the first hit or after 80 ticks. top keeps the highest y the zombie
        // reached, which proves it jumped onto the cobblestone's spot.
        for (int i = 0; i < 80 && host.player.m_21223_() == 20; i++) {
            host.run("tick");
            top = Math.max(top, zombie(host).m_20186_());
        }
        assertEquals("minecraft:air", block(host, 4, 0, 0));
        assertEquals("minecraft:obsidian", block(host, 4, 1, 0));
        assertTrue(top >= 1);
        // One hit of 3.0 × the default 2.0 takes health from 20 to 14. The obsidian above survives
        // while the cobblestone is dug out.
        assertEquals(14, host.player.m_21223_());
    }

    @Test
    void j10ZombieTurnsAHorseIntoAZombieHorse() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false");
        // Far from the player, so the zombie has no target.
        host.run("summon horse 104 0 0");
        host.run("summon zombie 100 0 0");
        host.run("tick 40");
        assertTrue(host.level.entities.stream().noneMatch(e -> e instanceof Horse && e.m_6084_()));
        // The zombie horse stands at 104.5, the position the horse was summoned to, and no living
        // horse remains.
        assertTrue(host.level.entities.stream().anyMatch(e -> e instanceof ZombieHorse && e.m_20185_() == 104.5));
    }

    @Test
    void j11ZombiePutsOutLights() throws IOException {
        for (String enabled : List.of("true", "false")) {
            // Each setting gets its own subdirectory, so the second start does not read the config
            // the first one edited.
            Main host = start(dir.resolve(enabled), "enableZombieTypes", "false", "enableZombieBreakLights", enabled);
            host.run("setblock 6 0 0 torch");
            host.run("setblock 5 1 1 redstone_lamp[lit=true]");
            host.run("summon zombie 5 0 0");
            host.run("tick");
            boolean off = enabled.equals("true");
            assertEquals(off ? "minecraft:air" : "minecraft:torch", block(host, 6, 0, 0));
            assertEquals("minecraft:redstone_lamp{lit=" + !off + "}", block(host, 5, 1, 1));
        }
    }

    @Test
    void j12BloodMoonZombiesHuntThePlayerWithin100Blocks() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false");
        // Follow range is 50, the hunt reaches 100.
        host.run("summon zombie 80 0 0");
        host.run("summon zombie 110 0 0");
        host.run("tick");
        assertNull(zombie(host).m_5448_());
        host.run("bloodmoon start");
        host.run("tick");
        // The hunt applies from the next tick. The zombie at 80 then targets the player, and the
        // one at 110 still has no target.
        assertSame(host.player, zombie(host).m_5448_());
        assertNull(zombies(host).get(1).m_5448_());
    }

    @Test
    void j13CreativePlayersAreLeftAloneAndFarZombiesDespawn() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false");
        host.run("gamemode creative");
        host.run("bloodmoon start");
        host.run("summon zombie 3 0 0");
        host.run("summon zombie 200 0 0");
        host.run("tick 20");
        // The zombie 200 blocks away despawns within 20 ticks. The near one neither targets nor
        // hurts the creative player, even under the blood moon.
        assertEquals(1, zombies(host).size());
        assertNull(zombie(host).m_5448_());
        assertEquals(20, host.player.m_21223_());
    }

    @Test
    void j14OnlyListedMonstersSpawn() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false");
        // summon returns 0 when the spawn is refused. The default list permits creepers, skeletons
        // are refused, and zombies and the unlisted horse still spawn.
        assertEquals(0, host.run("summon skeleton 3 0 0"));
        assertEquals(1, host.run("summon creeper 4 0 0"));
        assertEquals(1, host.run("summon zombie 5 0 0"));
        assertEquals(1, host.run("summon horse 6 0 0"));
    }

    @Test
    void j15NaturalSpawnPassesBringExtraZombies() throws IOException {
        Main host = start(dir);
        host.run("gamerule doMobSpawning true");
        host.run("tick");
        // One natural pass yields five zombies, each with a type and all with x and z in 0 to 15.
        // Under the blood moon the next pass adds 30, for 35 in total.
        assertEquals(5, zombies(host).size());
        assertTrue(zombies(host).stream().noneMatch(z -> type(z).isEmpty()));
        assertTrue(zombies(host).stream().allMatch(z -> z.m_20185_() >= 0 && z.m_20185_() < 16
                && z.m_20189_() >= 0 && z.m_20189_() < 16));
        host.run("bloodmoon start");
        host.run("tick");
        assertEquals(35, zombies(host).size());
    }

    @Test
    void j16DyingZombieDropsOneListedItem() throws IOException {
        Main host = start(dir, "enableZombieTypes", "false");
        host.run("summon zombie 3 0 0");
        kill(host, zombie(host));
        assertEquals(1, items(host).size());
        assertTrue(List.of("bone", "spider_eye", "slime_ball", "gunpowder", "string", "cobblestone", "stone",
                "apple", "rotten_flesh", "bone_meal").contains(items(host).get(0).substring(10)));
    }

    @Test
    void j25DayCounter() throws IOException {
        Main host = start(dir);
        host.run("time set 72000");
        String frame = out(host, "render");
        // At 72000 the counter reads Day 3, since 72000 / 24000 = 3. The blood moon changes the
        // box colour and makes the text red and bold, and day 7 is red and bold even with the
        // blood moon stopped.
        assertTrue(frame.contains("fill 8,219 to 42,232 colour 80000000\ntext \"Day 3\" at 10,221"), frame);
        host.run("bloodmoon start");
        assertTrue(out(host, "render").contains("colour 80800000\ntext \"Day 3 [red, bold]\""));
        host.run("bloodmoon stop");
        host.run("time set 168000");
        assertTrue(out(host, "render").contains("colour 80000000\ntext \"Day 7 [red, bold]\""));
        host.run("hidegui");
        frame = out(host, "render");
        // hidegui toggles, so it runs a second time to restore the HUD. The frame captured while
        // hidden must draw no box and no text.
        host.run("hidegui");
        assertFalse(frame.contains("fill") || frame.contains("text"));
    }

    @Test
    void j26BloodMoonFog() throws IOException {
        Main host = start(dir);
        host.run("time set 14000");
        // Ordinary night fog is a CYLINDER from 172.8 to 192.0. The blood moon pulls it into a
        // SPHERE from 2 to 20 with another colour.
        assertTrue(out(host, "render").contains("fog colour 0.04/0.04/0.08, shape CYLINDER from 172.8 to 192.0"));
        host.run("bloodmoon start");
        assertTrue(out(host, "render").contains("fog colour 0.45/0.01/0.03, shape SPHERE from 2.0 to 20.0"));
    }
}
