/*
 * Gives INFERNAL zombies their behaviour: the constructor adds three endless hidden effects, and
 * each tick counts down a fireball cooldown and advances two 20-tick counters that drive healing
 * and a fire aura. On its tick schedule it places Blocks.f_50083_ at its feet, draws a turning
 * particle ring and shoots a SmallFireball at a mid-range target. onAttack ignites the target, and
 * onDeath places a disc of that block, ignites nearby players and emits a particle burst and
 * sound.
 */
package dev.quavonex.zombiehardcore.entity.specialist;

import dev.quavonex.zombiehardcore.entity.SpecialZombie;
import dev.quavonex.zombiehardcore.entity.ZombieType;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class InfernalZombie extends SpecialZombie {
    /**
     * Counts down to 0 and is reset to FIREBALL_COOLDOWN_MAX only when a shot is fired; since the
     * decrement runs before the check, a shot at tick T allows the next at T + 60.
     */
    private int fireballCooldown = 0;
    private int regenTicks = 0;
    private int auraTicks = 0;
    private static final int FIREBALL_COOLDOWN_MAX = 60;

    public InfernalZombie(Zombie zombie) {
        super(zombie, ZombieType.INFERNAL);

        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19607_, Integer.MAX_VALUE, 0, false, false));
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 1, false, false));
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 1, false, false));
    }

    @Override
    protected void tickSpecialBehavior() {
        if (fireballCooldown > 0) {
            fireballCooldown--;
        }

        regenTicks++;
        auraTicks++;

        // Once every 20 ticks, heals 2.0 through m_5634_ if m_21223_ is below m_21233_; the
        // counter resets either way.
        if (regenTicks >= 20) {
            if (zombie.m_21223_() < zombie.m_21233_()) {
                zombie.m_5634_(2.0f);
            }
            regenTicks = 0;
        }

        // Leave a trail of fire where it walks
        if (zombie.f_19797_ % 10 == 0) {
            // On every 10th f_19797_ tick the zombie's own block position is replaced only when
            // m_60795_ holds for its state, with flag 3.
            BlockPos firePos = zombie.m_20183_();
            if (zombie.m_9236_().m_8055_(firePos).m_60795_()) {
                zombie.m_9236_().m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
            }
        }

        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            // Radius swings between 1.5 and 2.5, and the 5 points sit 2π/5 apart plus 0.05 radians
            // per tick so the ring turns; at f_19797_ 0 they lie at 0, 1.26, 2.51, 3.77 and 5.03
            // radians, 2.0 blocks out.
            double radius = 2.0 + Math.sin(zombie.f_19797_ * 0.1) * 0.5;
            int particleCount = 5;

            for (int i = 0; i < particleCount; i++) {
                double angle = (2 * Math.PI * i / particleCount) + (zombie.f_19797_ * 0.05);
                double x = zombie.m_20185_() + Math.cos(angle) * radius;
                double z = zombie.m_20189_() + Math.sin(angle) * radius;

                serverLevel.m_8767_(ParticleTypes.f_123744_, 
                    x, zombie.m_20186_() + 1.0, z, 
                    1, 0.0, 0.0, 0.0, 0.0);

                serverLevel.m_8767_(ParticleTypes.f_123745_,
                    x, zombie.m_20186_() + 1.5, z,
                    1, 0.0, 0.0, 0.0, 0.0);
            }

            if (zombie.f_19797_ % 5 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123756_, 
                    zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(), 
                    2, 0.5, 0.5, 0.5, 0.0);

                serverLevel.m_8767_(ParticleTypes.f_123755_,
                    zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                    2, 0.5, 0.5, 0.5, 0.0);
            }
        }

        // Sets nearby players on fire once per second
        if (auraTicks >= 20) {
            // The box is the one-block box at m_20183_ grown by 6.0 on each side, a 13-block cube,
            // so players near its corners are reached beyond 6 blocks.
            List<Player> nearbyPlayers = zombie.m_9236_().m_45976_(Player.class,
                new AABB(zombie.m_20183_()).m_82400_(6.0));

            for (Player player : nearbyPlayers) {
                player.m_20254_(5);
            }

            auraTicks = 0;
        }

        LivingEntity target = zombie.m_5448_();
        if (target != null && fireballCooldown == 0) {
            double distance = zombie.m_20270_(target);

            // Only targets farther than 4.0 and at most 16.0 away are shot at; otherwise the
            // cooldown stays 0 and the range is checked again next tick.
            if (distance <= 16.0 && distance > 4.0) {
                shootFireball(target);
            }
        }
    }

    private void shootFireball(LivingEntity target) {
        // Aims from the zombie's position raised by its m_20192_ to the target's position raised
        // by its own m_20192_, normalized to length 1.
        Vec3 direction = target.m_20182_().m_82520_(0, target.m_20192_(), 0)
            .m_82546_(zombie.m_20182_().m_82520_(0, zombie.m_20192_(), 0))
            .m_82541_();

        SmallFireball fireball = new SmallFireball(
            zombie.m_9236_(),
            zombie,
            direction.f_82479_,
            direction.f_82480_,
            direction.f_82481_
        );

        // The fireball is placed at the zombie's x, m_20188_ and z before m_7967_ adds it to the
        // level.
        fireball.m_6034_(zombie.m_20185_(), zombie.m_20188_(), zombie.m_20189_());
        zombie.m_9236_().m_7967_(fireball);

        zombie.m_9236_().m_5594_(null, zombie.m_20183_(),
            SoundEvents.f_11705_,
            SoundSource.HOSTILE, 1.5f, 0.7f);

        fireballCooldown = FIREBALL_COOLDOWN_MAX;
    }

    @Override
    public void onAttack(LivingEntity target) {
        // Each call runs m_20254_(10) on the target and adds a 100-tick effect at amplifier 1.
        target.m_20254_(10);
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
    }

    @Override
    public void onDeath(DamageSource source) {
        int fireRadius = 3;
        for (int x = -fireRadius; x <= fireRadius; x++) {
            for (int z = -fireRadius; z <= fireRadius; z++) {
                // Keeps offsets inside a radius-3 circle, x² + z² ≤ 9: (3, 0) passes, (2, 3) at 13
                // fails, giving 29 positions at the zombie's own height.
                if (x * x + z * z <= fireRadius * fireRadius) {
                    BlockPos firePos = zombie.m_20183_().m_7918_(x, 0, z);
                    if (zombie.m_9236_().m_8055_(firePos).m_60795_()) {
                        zombie.m_9236_().m_7731_(firePos, Blocks.f_50083_.m_49966_(), 3);
                    }
                }
            }
        }

        // The death aura uses a wider box, grown by 9.0, and m_20254_(15).
        List<Player> nearbyPlayers = zombie.m_9236_().m_45976_(Player.class,
            new AABB(zombie.m_20183_()).m_82400_(9.0));

        for (Player player : nearbyPlayers) {
            player.m_20254_(15);
        }

        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            // Emits 300 of the first particle, 150 of the second (even i) and 100 of the third (i
            // divisible by 3), each spread drawn fresh from m_188500_.
            for (int i = 0; i < 300; i++) {
                serverLevel.m_8767_(ParticleTypes.f_123744_,
                    zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                    1, zombie.m_217043_().m_188500_() * 3.0, 
                    zombie.m_217043_().m_188500_() * 3.0, 
                    zombie.m_217043_().m_188500_() * 3.0, 
                    0.2);

                if (i % 2 == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_123745_,
                        zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                        1, zombie.m_217043_().m_188500_() * 3.0,
                        zombie.m_217043_().m_188500_() * 3.0,
                        zombie.m_217043_().m_188500_() * 3.0,
                        0.2);
                }

                if (i % 3 == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_123756_,
                        zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                        1, zombie.m_217043_().m_188500_() * 2.0, 
                        zombie.m_217043_().m_188500_() * 2.0, 
                        zombie.m_217043_().m_188500_() * 2.0, 
                        0.0);
                }
            }
        }

        zombie.m_9236_().m_5594_(null, zombie.m_20183_(),
            SoundEvents.f_12563_,
            SoundSource.HOSTILE, 2.0f, 0.5f);
    }
}
