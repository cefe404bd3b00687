/*
 * Gives EXPLODER zombies their behaviour: once the current target is within 3.5 blocks the zombie
 * ignites, and after FUSE_DURATION ticks of fuse it explodes and calls m_146870_ on itself.
 * onDeath also calls explode at once, and the fuse count is copied into persistent data under Fuse
 * on every tick.
 */
package dev.quavonex.zombiehardcore.entity.specialist;

import dev.quavonex.zombiehardcore.entity.SpecialZombie;
import dev.quavonex.zombiehardcore.entity.ZombieType;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class ExploderZombie extends SpecialZombie {
    private int fuseTicks = 0;
    /**
     * Never cleared once set, so losing the target or the target moving away does not stop the
     * fuse.
     */
    private boolean isIgnited = false;
    private static final int FUSE_DURATION = 30;

    public ExploderZombie(Zombie zombie) {
        super(zombie, ZombieType.EXPLODER);
    }

    @Override
    protected void tickSpecialBehavior() {
        LivingEntity target = zombie.m_5448_();

        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            if (zombie.f_19797_ % 10 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123756_,
                    zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                    1, 0.3, 0.3, 0.3, 0.0);

                serverLevel.m_8767_(ParticleTypes.f_123762_,
                    zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                    2, 0.3, 0.3, 0.3, 0.0);
            }
        }

        // Ignite once the target comes close enough
        if (target != null) {
            double distance = zombie.m_20270_(target);

            if (distance <= 3.5 && !isIgnited) {
                // The isIgnited guard makes the ignition sound play only once.
                isIgnited = true;
                zombie.m_9236_().m_5594_(null, zombie.m_20183_(),
                    SoundEvents.f_11837_,
                    SoundSource.HOSTILE, 1.0f, 1.0f);
            }
        }

        if (isIgnited) {
            fuseTicks++;

            if (zombie.m_9236_() instanceof ServerLevel fuseLevel) {
                if (fuseTicks % 5 == 0) {
                    fuseLevel.m_8767_(ParticleTypes.f_123744_,
                        zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                        5, 0.3, 0.3, 0.3, 0.02);
                }
            }

            // With FUSE_DURATION at 30, the blast comes on the 30th tick after ignition.
            if (fuseTicks >= FUSE_DURATION) {
                explode();
            }
        }

        var nbt = zombie.getPersistentData();
        nbt.m_128405_("Fuse", fuseTicks);
    }

    private void explode() {
        // Nothing happens, not even m_146870_, when f_46443_ is true.
        if (!zombie.m_9236_().f_46443_) {
            // Power grows with fuse progress: a full fuse gives 2.5 + 30/30 = 3.5, while death
            // before ignition gives 2.5 + 0/30 = 2.5.
            float explosionPower = 2.5f + ((float) fuseTicks / FUSE_DURATION);

            zombie.m_9236_().m_254849_(
                zombie,
                zombie.m_20185_(),
                zombie.m_20186_(),
                zombie.m_20189_(),
                explosionPower,
                Level.ExplosionInteraction.MOB
            );

            zombie.m_146870_();
        }
    }

    @Override
    public void onDeath(DamageSource source) {
        // Explodes with whatever fuse count has built up, ignited or not.
        explode();
    }
}
