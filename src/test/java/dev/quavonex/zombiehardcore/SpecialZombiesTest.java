/*
 * Exercises each special zombie type: the effects it spawns with, what it does to the player by
 * attack, aura or scream, the sound it plays, and what its death leaves as particles, explosions,
 * effects, items or fire blocks. Most tests set zombieExtraDamage to 0.0, so hits deal 3.0 × 0 = 0
 * and the player lives long enough to be observed.
 */
package dev.quavonex.zombiehardcore;

import static dev.quavonex.zombiehardcore.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.SmallFireball;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpecialZombiesTest {
    @TempDir
    Path dir;

    /**
     * The baseline is read after the kill command, so only particles added during the following
     * tick are counted.
     */
    private static int particlesOfDeath(Main host, Zombie z) {
        kill(host, z);
        int before = host.level.particles;
        host.run("tick");
        return host.level.particles - before;
    }

    @Test
    void j17RunnerDashesAtItsTarget() throws IOException {
        Main host = start(dir, only("Runner"));
        host.run("summon zombie 6 0 0");
        Zombie z = zombie(host);
        assertEquals(1, amp(z, "speed"));
        host.run("tick");
        assertTrue(host.level.sounds.contains(SoundEvents.f_12317_));
        // Dashing from x=6 toward the player at the origin gives about -0.8 velocity on x after
        // one tick.
        assertEquals(-0.8, z.m_20184_().f_82479_, 0.01);
        assertEquals(100, particlesOfDeath(host, z));
    }

    @Test
    void j18TankKnocksItsTargetBack() throws IOException {
        Main host = start(dir, "zombieExtraDamage", "0.0");
        host.run("ssz tank");
        Zombie z = zombie(host);
        assertEquals(2, amp(z, "resistance"));
        host.run("tick 10");
        // The tank's hit knocks the player past x=-0.5. Its sound is found after five more ticks.
        assertTrue(host.player.m_20185_() < -0.5);
        host.run("tick 5");
        assertTrue(host.level.sounds.contains(SoundEvents.f_11668_));
        assertEquals(100, particlesOfDeath(host, z));
    }

    @Test
    void j19ExploderBlowsUpAfterItsFuseOrOnDeath() throws IOException {
        Main host = start(dir);
        host.run("ssz exploder 2");
        kill(host, zombies(host).get(1));
        host.run("tick 29");
        // By tick 29 there is a single power-2.5 explosion. The power-3.5 one follows on tick 30,
        // after which neither zombie remains.
        assertEquals(List.of("power 2.5 at (-1.5, 0.0, 0.5)"), host.level.explosions);
        assertTrue(host.level.sounds.contains(SoundEvents.f_11837_));
        host.run("tick");
        assertTrue(host.level.explosions.get(1).startsWith("power 3.5 at"));
        assertEquals(List.of(), zombies(host));
    }

    @Test
    void j20ScreamerDebuffsPlayersAndBuffsOtherZombies() throws IOException {
        Main host = start(dir);
        // Creative mode keeps the player from being attacked, so only the scream reaches it, on
        // tick 31.
        host.run("gamemode creative");
        host.run("ssz screamer");
        host.run("ssz normal");
        host.run("tick 30");
        assertEquals(-1, amp(host.player, "nausea"));
        host.run("tick");
        assertTrue(host.level.sounds.contains(SoundEvents.f_11922_));
        assertEquals(5, amp(host.player, "nausea"));
        assertEquals(2, amp(host.player, "blindness"));
        // zombie(host) is the screamer, spawned first. It does not buff itself, while the normal
        // zombie gets Speed II and Strength I.
        assertEquals(-1, amp(zombie(host), "speed"));
        assertEquals(1, amp(zombies(host).get(1), "speed"));
        assertEquals(0, amp(zombies(host).get(1), "strength"));
    }

    @Test
    void j21CrawlerPoisonsOnHit() throws IOException {
        Main host = start(dir, "zombieExtraDamage", "0.0");
        host.run("ssz crawler");
        Zombie z = zombie(host);
        assertTrue(z.m_6162_());
        assertEquals(2, amp(z, "speed"));
        host.run("tick 10");
        assertEquals(1, amp(host.player, "poison"));
        kill(host, z);
        host.run("tick");
        assertTrue(host.level.sounds.contains(SoundEvents.f_12385_));
    }

    @Test
    void j22ToxicPoisonsByAuraHitAndDeath() throws IOException {
        // Two starts need separate subdirectories. The hit alone gives Poison III within five
        // ticks.
        Main host = start(dir.resolve("hit"), "zombieExtraDamage", "0.0");
        host.run("ssz toxic");
        host.run("tick 5");
        assertEquals(2, amp(host.player, "poison"));
        // A creative player is never hit, so only the aura and the death reach it.
        host = start(dir.resolve("aura"));
        host.run("gamemode creative");
        host.run("ssz toxic");
        assertEquals(255, amp(zombie(host), "poison"));
        host.run("tick 40");
        // After 40 ticks the aura has given the creative player Poison I. The death raises it to
        // Poison III and adds Hunger II.
        assertEquals(0, amp(host.player, "poison"));
        assertEquals(50, particlesOfDeath(host, zombie(host)));
        assertEquals(2, amp(host.player, "poison"));
        assertEquals(1, amp(host.player, "hunger"));
    }

    @Test
    void j23MinerDigsTowardsItsTarget() throws IOException {
        Main host = start(dir, only("Miner", "zombieExtraDamage", "0.0"));
        host.run("setblock 4 0 0 obsidian");
        host.run("summon zombie 6 0 0");
        Zombie z = zombie(host);
        assertEquals(2, amp(z, "haste"));
        // Open at foot level, blocked at head height.
        host.run("setblock -4 1 0 obsidian");
        host.run("summon zombie -6 0 0");
        host.run("tick");
        assertEquals("minecraft:air", block(host, 4, 0, 0));
        assertEquals("minecraft:air", block(host, -4, 1, 0));
        assertTrue(host.level.sounds.contains(SoundEvents.f_12442_));
        // Blocks broken by miners drop no items.
        assertEquals(List.of(), items(host));
        host.run("tick 30");
        assertEquals(2, amp(host.player, "mining_fatigue"));
        kill(host, z);
        host.run("tick");
        long ores = items(host).stream().filter(List.of("minecraft:coal", "minecraft:raw_iron", "minecraft:raw_copper",
                "minecraft:raw_gold", "minecraft:redstone", "minecraft:lapis_lazuli", "minecraft:diamond",
                "minecraft:emerald")::contains).count();
        // Only the killed miner's drops count here, and it must drop between one and three items
        // from the listed ores.
        assertTrue(ores >= 1 && ores <= 3);
    }

    @Test
    void j24InfernalShootsBurnsAndLeavesFire() throws IOException {
        Main host = start(dir, only("Infernal", "zombieExtraDamage", "0.0"));
        host.run("summon zombie 10 0 0");
        Zombie z = zombie(host);
        assertEquals(List.of(0, 1, 1), List.of(amp(z, "fire_resistance"), amp(z, "resistance"), amp(z, "strength")));
        host.run("tick");
        SmallFireball fireball = (SmallFireball) host.level.entities.stream()
                .filter(e -> e instanceof SmallFireball f && f.owner == z).findFirst().orElseThrow();
        assertTrue(host.level.sounds.contains(SoundEvents.f_11705_));
        double x = fireball.m_20185_();
        host.run("tick 3");
        // The fireball moves one block per tick towards the player, so three ticks carry it three
        // blocks down x.
        assertEquals(x - 3, fireball.m_20185_(), 0.01);
        host.run("tick 16");
        assertEquals(100, host.player.fireTicks);
        assertTrue(host.level.blocks.values().stream().anyMatch(s -> s.toString().equals("minecraft:fire")));
        host.run("tick 10");
        assertEquals(1, amp(host.player, "weakness"));
        assertTrue(host.player.fireTicks > 100);
        assertEquals(550, particlesOfDeath(host, z));
        // The death sets the player's fire to exactly 300 ticks, even though it was already above
        // 100, and leaves exactly 29 fire blocks in the area tested around the zombie.
        assertEquals(300, host.player.fireTicks);
        assertTrue(host.level.sounds.contains(SoundEvents.f_12563_));
        assertEquals(29, host.level.blocks.entrySet().stream().filter(b -> b.getKey().m_123314_(z.m_20183_(), 3.5)
                && b.getValue().toString().equals("minecraft:fire")).count());
    }
}
