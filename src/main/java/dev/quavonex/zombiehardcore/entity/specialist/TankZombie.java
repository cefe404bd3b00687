/*
 * Makes a wrapped zombie tougher and adds effects as it moves. Two counters advance every tick:
 * regenTicks heals 1.0 every 100 ticks while health is below maximum, and tremorTicks fires
 * createGroundShake after 15 ticks, but only while the zombie moves faster than 0.1. Ring and
 * cloud particles are drawn on ticks where f_19797_ is a multiple of 5. onAttack adds motion
 * pushing the target away, and onDeath bursts 100 particles.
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
 * TankZombie - 탱크 좀비
 * 
 * 특징:
 * - 저항 효과
 * - 5초마다 1 HP 재생
 * - 이동 중 대지 진동 효과
 * - 강한 넉백 공격
 */
public class TankZombie extends SpecialZombie {
    
    /**
     * Counts up to 100, then resets whether or not a heal happened.
     */
    private int regenTicks = 0;
    /**
     * Keeps counting while the zombie stands still, so its first move after a long stop triggers a
     * tremor at once.
     */
    private int tremorTicks = 0;
    
    public TankZombie(Zombie zombie) {
        super(zombie, ZombieType.TANK);
        // 저항 증가
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 2, false, false));
    }
    
    @Override
    protected void tickSpecialBehavior() {
        // 재생 및 진동 타이머
        regenTicks++;
        tremorTicks++;
        
        if (regenTicks >= 100) { // 5초마다 1 HP
            // Heals 1.0 only below maximum health; at full health the 100 ticks still pass without
            // a heal.
            if (zombie.m_21223_() < zombie.m_21233_()) {
                zombie.m_5634_(1.0f);
            }
            regenTicks = 0;
        }
        
        // 이동 중 15틱마다 대지 진동
        if (tremorTicks >= 15 && zombie.m_20184_().m_82553_() > 0.1) {
            // Resets only when a tremor fires, which means tremors come at most once every 15
            // ticks.
            createGroundShake();
            tremorTicks = 0;
        }
        
        // 5틱마다 주변 파티클
        if (zombie.m_9236_() instanceof ServerLevel serverLevel && zombie.f_19797_ % 5 == 0) {
            for (int i = 0; i < 3; i++) {
                // Places three points at 120-degree steps on a circle of radius 1.5.
                double angle = (Math.PI * 2 * i) / 3.0;
                double x = zombie.m_20185_() + Math.cos(angle) * 1.5;
                double z = zombie.m_20189_() + Math.sin(angle) * 1.5;
                serverLevel.m_8767_(ParticleTypes.f_123755_,
                    x, zombie.m_20186_() + 0.5, z,
                    1, 0.0, 0.0, 0.0, 0.0);
            }
            serverLevel.m_8767_(ParticleTypes.f_123809_,
                zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                2, 0.5, 0.5, 0.5, 0.0);
        }
    }
    
    /**
     * 대지 진동 효과
     */
    private void createGroundShake() {
        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123759_,
                zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(),
                5, 0.5, 0.1, 0.5, 0.0);
            
            zombie.m_9236_().m_5594_(null, zombie.m_20183_(),
                SoundEvents.f_11668_,
                SoundSource.HOSTILE,
                0.5f, 0.8f);
        }
    }
    
    @Override
    public void onAttack(LivingEntity target) {
        // 강한 넉백 공격 (좀비에서 멀어지는 방향)
        Vec3 knockback = target.m_20182_().m_82546_(zombie.m_20182_()).m_82541_().m_82490_(1.5);
        // Adds to the target's current motion instead of replacing it: 1.5 horizontally along the
        // zombie-to-target direction plus 0.3 upward. For direction (0, 0, 1) this adds (0, 0.3,
        // 1.5), and any vertical part of the direction is dropped.
        target.m_20256_(target.m_20184_().m_82520_(knockback.f_82479_, 0.3, knockback.f_82481_));
        target.f_19864_ = true;
    }
    
    @Override
    public void onDeath(DamageSource source) {
        // 사망 파티클
        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 100; i++) {
                // Random offsets range up to 2.0 on each axis, with speed 0.1.
                serverLevel.m_8767_(ParticleTypes.f_123755_,
                    zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                    1,
                    zombie.m_217043_().m_188500_() * 2.0,
                    zombie.m_217043_().m_188500_() * 2.0,
                    zombie.m_217043_().m_188500_() * 2.0,
                    0.1);
            }
        }
    }
}
