/*
 * Makes a wrapped zombie dash at its target. Each tick counts dashCooldown down and draws trail
 * particles while the zombie moves faster than 0.1. When the target's distance is over 2 and at
 * most 8, and the cooldown is zero, performDash pushes the zombie toward the target and restarts
 * the 100-tick cooldown. onAttack applies an effect with a 30% chance, and onDeath bursts
 * particles.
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
import net.minecraft.world.phys.Vec3;

/**
 * RunnerZombie - 주자 좀비
 * 
 * 특징:
 * - 빠른 이동 속도
 * - 대시 공격 (거리 2 초과 8 이하 시)
 * - 쿨타임 있음
 * - 구속 공격
 */
public class RunnerZombie extends SpecialZombie {
    
    /**
     * Ticks until the next dash is allowed, where zero means ready.
     */
    private int dashCooldown = 0;
    private static final int DASH_COOLDOWN_MAX = 100; // 5초
    
    public RunnerZombie(Zombie zombie) {
        super(zombie, ZombieType.RUNNER);
        // 이동 속도 증가
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1, false, false));
    }
    
    @Override
    protected void tickSpecialBehavior() {
        // Counting down first lets a cooldown of 1 allow a dash in the same tick.
        if (dashCooldown > 0) {
            dashCooldown--;
        }
        
        // 이동 파티클 효과
        if (zombie.m_9236_() instanceof ServerLevel serverLevel && zombie.m_20184_().m_82553_() > 0.1) {
            // Trail particles sit 0.5 behind the zombie along m_20154_; for example, a look vector
            // of (1, 0, 0) places them at x - 0.5.
            Vec3 lookVec = zombie.m_20154_();
            double x = zombie.m_20185_() - lookVec.f_82479_ * 0.5;
            double z = zombie.m_20189_() - lookVec.f_82481_ * 0.5;
            serverLevel.m_8767_(ParticleTypes.f_123796_,
                x, zombie.m_20186_() + 0.1, z,
                1, 0.0, 0.0, 0.0, 0.0);
            serverLevel.m_8767_(ParticleTypes.f_123790_,
                x, zombie.m_20186_() + 0.1, z,
                1, 0.1, 0.1, 0.1, 0.0);
        }
        
        // 타겟과의 거리 체크 및 대시
        LivingEntity target = zombie.m_5448_();
        if (target != null && dashCooldown == 0) {
            double distance = zombie.m_20270_(target);
            // Outside this range the cooldown stays at zero, so the check repeats every tick until
            // the target comes within reach.
            if (distance > 2.0 && distance <= 8.0) {
                performDash(target);
            }
        }
    }
    
    /**
     * 대시 공격 수행
     */
    private void performDash(LivingEntity target) {
        Vec3 direction = target.m_20182_().m_82546_(zombie.m_20182_()).m_82541_();
        // Uses the horizontal direction scaled by 0.8 plus a fixed 0.3 upward; for direction (0.6,
        // 0, 0.8) this gives (0.48, 0.3, 0.64).
        zombie.m_20334_(direction.f_82479_ * 0.8, 0.3, direction.f_82481_ * 0.8);
        zombie.f_19864_ = true;
        // The cooldown starts at the dash itself, which limits the zombie to one dash per 100
        // ticks.
        dashCooldown = DASH_COOLDOWN_MAX;
        
        // 대시 파티클
        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123766_,
                zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                5, 0.5, 0.5, 0.5, 0.0);
        }
        
        zombie.m_9236_().m_5594_(null, zombie.m_20183_(),
            SoundEvents.f_12317_,
            SoundSource.HOSTILE,
            1.0f, 1.5f);
    }
    
    @Override
    public void onAttack(LivingEntity target) {
        // 구속 효과 (30% 확률)
        if (zombie.m_217043_().m_188501_() < 0.3) {
            // Lasts 100 ticks at amplifier 0.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0));
        }
    }
    
    @Override
    public void onDeath(DamageSource source) {
        // 사망 파티클
        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            // Runs 50 iterations of two particles, and each particle gets fresh random offsets.
            for (int i = 0; i < 50; i++) {
                serverLevel.m_8767_(ParticleTypes.f_123796_,
                    zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                    1,
                    zombie.m_217043_().m_188500_(),
                    zombie.m_217043_().m_188500_(),
                    zombie.m_217043_().m_188500_(),
                    0.1);
                serverLevel.m_8767_(ParticleTypes.f_123766_,
                    zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                    1,
                    zombie.m_217043_().m_188500_(),
                    zombie.m_217043_().m_188500_(),
                    zombie.m_217043_().m_188500_(),
                    0.0);
            }
        }
    }
}
