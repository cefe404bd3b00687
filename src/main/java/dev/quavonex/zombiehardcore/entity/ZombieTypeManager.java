/*
 * Turns a Zombie into a typed variant and tracks its behaviour object by entity UUID in a static
 * map. applyType scales attributes, names the mob, stores a SpecialZombie built by the type's
 * factory and tags persistent data; tickBehaviors, onZombieAttack and onZombieDeath then look that
 * object up by m_20148_ and forward to it. Entries are removed only through removeZombie or
 * onZombieDeath, while getZombieType reads the type from persistent data, not from the map.
 */
package dev.quavonex.zombiehardcore.entity;

import dev.quavonex.zombiehardcore.entity.specialist.CrawlerZombie;
import dev.quavonex.zombiehardcore.entity.specialist.ExploderZombie;
import dev.quavonex.zombiehardcore.entity.specialist.InfernalZombie;
import dev.quavonex.zombiehardcore.entity.specialist.MinerZombie;
import dev.quavonex.zombiehardcore.entity.specialist.RunnerZombie;
import dev.quavonex.zombiehardcore.entity.specialist.ScreamerZombie;
import dev.quavonex.zombiehardcore.entity.specialist.TankZombie;
import dev.quavonex.zombiehardcore.entity.specialist.ToxicZombie;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieTypeManager {

    /**
     * Every type except NORMAL has a factory, so NORMAL never gets a behaviour object.
     */
    private static final Map<ZombieType, Function<Zombie, SpecialZombie>> REGISTRY = new ConcurrentHashMap<>();
    /**
     * One entry per UUID; calling applyType again on the same zombie replaces the old object along
     * with its counters.
     */
    private static final Map<UUID, SpecialZombie> ACTIVE_ZOMBIES = new ConcurrentHashMap<>();

    static {
        REGISTRY.put(ZombieType.RUNNER, RunnerZombie::new);
        REGISTRY.put(ZombieType.TANK, TankZombie::new);
        REGISTRY.put(ZombieType.EXPLODER, ExploderZombie::new);
        REGISTRY.put(ZombieType.SCREAMER, ScreamerZombie::new);
        REGISTRY.put(ZombieType.CRAWLER, CrawlerZombie::new);
        REGISTRY.put(ZombieType.TOXIC, ToxicZombie::new);
        REGISTRY.put(ZombieType.MINER, MinerZombie::new);
        REGISTRY.put(ZombieType.INFERNAL, InfernalZombie::new);
    }

    /**
     * Each multiplier scales the attribute's current base value, so repeated calls compound: a 3.0
     * health multiplier applied twice gives nine times the base.
     */
    public static void applyType(Zombie zombie, ZombieType type) {
        var healthAttribute = zombie.m_21051_(Attributes.f_22276_);
        if (healthAttribute != null) {
            healthAttribute.m_22100_(healthAttribute.m_22115_() * type.getHealthMultiplier());
            zombie.m_21153_(zombie.m_21233_());
        }

        var speedAttribute = zombie.m_21051_(Attributes.f_22279_);
        if (speedAttribute != null) {
            speedAttribute.m_22100_(speedAttribute.m_22115_() * type.getSpeedMultiplier());
        }

        var damageAttribute = zombie.m_21051_(Attributes.f_22281_);
        if (damageAttribute != null) {
            damageAttribute.m_22100_(damageAttribute.m_22115_() * type.getDamageMultiplier());
        }

        // Blood moon zombies get a further 50% on health, speed and damage
        var nbt = zombie.getPersistentData();
        // Worked example: a TANK with a health base of 20 goes to 20 × 3.0 = 60, then 60 × 1.5 =
        // 90; the flag must already be in persistent data when this runs.
        if (nbt.m_128471_("ZombieHardcoreBloodMoon")) {
            if (healthAttribute != null) {
                healthAttribute.m_22100_(healthAttribute.m_22115_() * 1.5);
            }
            if (speedAttribute != null) {
                speedAttribute.m_22100_(speedAttribute.m_22115_() * 1.5);
            }
            if (damageAttribute != null) {
                damageAttribute.m_22100_(damageAttribute.m_22115_() * 1.5);
            }
            // As after the type step, m_21153_ gets the value of m_21233_ once the health base has
            // changed.
            zombie.m_21153_(zombie.m_21233_());
        }

        var followRange = zombie.m_21051_(Attributes.f_22277_);
        if (followRange != null) {
            // Follow range is set to a flat 50.0 for every type, not scaled.
            followRange.m_22100_(50.0);
        }

        if (type != ZombieType.NORMAL) {
            zombie.m_6593_(Component.m_237113_(type.getDisplayName())
                .m_130940_(type.getNameColor()));
            zombie.m_20340_(true);
        }

        if (type != ZombieType.NORMAL) {
            var factory = REGISTRY.get(type);
            // Without a factory the zombie keeps its stats and type tag but gets no per-tick
            // behaviour.
            if (factory != null) {
                var specialZombie = factory.apply(zombie);
                ACTIVE_ZOMBIES.put(zombie.m_20148_(), specialZombie);
            }
        }

        // Stored as the enum constant name so getZombieType can parse it back with valueOf.
        nbt.m_128359_("ZombieHardcoreType", type.name());
    }

    public static void tickBehaviors(Zombie zombie) {
        var special = ACTIVE_ZOMBIES.get(zombie.m_20148_());
        if (special != null) {
            special.tick();
        }
    }

    public static void removeZombie(UUID uuid) {
        ACTIVE_ZOMBIES.remove(uuid);
    }

    public static void onZombieDeath(Zombie zombie, DamageSource source) {
        var special = ACTIVE_ZOMBIES.get(zombie.m_20148_());
        if (special != null) {
            special.onDeath(source);
            removeZombie(zombie.m_20148_());
        }
    }

    public static void onZombieAttack(Zombie zombie, LivingEntity target) {
        var special = ACTIVE_ZOMBIES.get(zombie.m_20148_());
        if (special != null) {
            special.onAttack(target);
        }
    }

    /**
     * An absent, empty or unknown tag value falls back to NORMAL rather than throwing.
     */
    public static ZombieType getZombieType(Zombie zombie) {
        var nbt = zombie.getPersistentData();
        var typeName = nbt.m_128461_("ZombieHardcoreType");
        if (typeName.isEmpty()) {
            return ZombieType.NORMAL;
        }
        try {
            return ZombieType.valueOf(typeName);
        } catch (IllegalArgumentException e) {
            return ZombieType.NORMAL;
        }
    }
}
