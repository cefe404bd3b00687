/*
 * Gives CRAWLER zombies their behaviour: the constructor calls m_6863_(true) and adds an endless
 * hidden effect at amplifier 2, and each tick spawns particles on every fifth entity tick and
 * tries a random hop on a 40-tick cycle. onAttack adds effects to the target, and onDeath plays a
 * sound.
 */
package dev.quavonex.zombiehardcore.entity.specialist;

import dev.quavonex.zombiehardcore.entity.SpecialZombie;
import dev.quavonex.zombiehardcore.entity.ZombieType;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;

public class CrawlerZombie extends SpecialZombie {
    /**
     * Counts this object's own ticks, apart from f_19797_, and resets to 0 after each hop attempt.
     */
    private int jumpTicks = 0;

    public CrawlerZombie(Zombie zombie) {
        super(zombie, ZombieType.CRAWLER);
        zombie.m_6863_(true);
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 2, false, false));
    }

    @Override
    protected void tickSpecialBehavior() {
        jumpTicks++;

        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            if (zombie.f_19797_ % 5 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_175824_, 
                    zombie.m_20185_(), zombie.m_20186_() + 0.5, zombie.m_20189_(), 
                    2, 0.3, 0.3, 0.3, 0.0);

                serverLevel.m_8767_(ParticleTypes.f_175833_,
                    zombie.m_20185_(), zombie.m_20186_() + 0.5, zombie.m_20189_(),
                    1, 0.3, 0.3, 0.3, 0.0);
            }
        }

        // Every 40 ticks there is a chance to hop while on the ground
        if (jumpTicks >= 40) {
            // One 30% roll per 40 ticks, and only when m_20096_ is true; a failed attempt still
            // resets the counter, so a roll of 0.25 with m_20096_ false wastes the chance and the
            // next one waits 40 more ticks.
            if (zombie.m_217043_().m_188501_() < 0.3 && zombie.m_20096_()) {
                // Horizontal velocity is kept and only the vertical part is set to 0.42.
                zombie.m_20334_(zombie.m_20184_().f_82479_, 0.42, zombie.m_20184_().f_82481_);
                zombie.f_19864_ = true;

                zombie.m_9236_().m_5594_(null, zombie.m_20183_(), 
                    SoundEvents.f_12387_,
                    SoundSource.HOSTILE, 0.8f, 1.5f);
            }
            jumpTicks = 0;
        }
    }

    @Override
    public void onAttack(LivingEntity target) {
        // The first effect is added on each call (100 ticks, amplifier 1); the second comes on a
        // 50% roll (80 ticks, amplifier 0).
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));

        if (zombie.m_217043_().m_188501_() < 0.5) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 0));
        }
    }

    @Override
    public void onDeath(DamageSource source) {
        zombie.m_9236_().m_5594_(null, zombie.m_20183_(),
            SoundEvents.f_12385_,
            SoundSource.HOSTILE, 1.0f, 1.5f);
    }
}
