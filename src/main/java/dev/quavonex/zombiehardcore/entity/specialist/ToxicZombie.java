/*
 * Gives a wrapped zombie a lingering aura. Every tick it scatters two particles within radius 2,
 * and every fifth tick, by f_19797_, it adds a small cloud. Every 40 ticks, counted by auraTicks,
 * players in a box of reach 5 receive a 40-tick effect. onAttack applies a 200-tick effect and,
 * with a 60% chance, a second one. onDeath gives players within reach 7.5 both of those effects
 * and bursts particles.
 */
package dev.quavonex.zombiehardcore.entity.specialist;

import dev.quavonex.zombiehardcore.entity.SpecialZombie;
import dev.quavonex.zombiehardcore.entity.ZombieType;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * ToxicZombie - 독성 좀비
 * 
 * 특징:
 * - 근접 시 독 디버프 부여
 * - 치명적인 독 공격
 * - 오라 (간단한 파티클)
 * - 사망 시 주변 플레이어에게 독 부여
 */
public class ToxicZombie extends SpecialZombie {
    
    /**
     * Ticks since the last aura pulse, reset to 0 when it reaches 40.
     */
    private int auraTicks = 0;
    
    public ToxicZombie(Zombie zombie) {
        super(zombie, ZombieType.TOXIC);
        // Applies the same effect type that the aura and attacks use to the zombie itself, hidden
        // and permanent at amplifier 255.
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19614_, Integer.MAX_VALUE, 255, false, false));
    }
    
    @Override
    protected void tickSpecialBehavior() {
        auraTicks++;
        
        // 지속적인 오라 파티클
        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            // 전체 몸을 감싸는 독 안개
            for (int i = 0; i < 2; i++) {
                // A random angle and radius up to 2.0 place each mist particle somewhere in a disc
                // around the zombie.
                double angle = zombie.m_217043_().m_188500_() * Math.PI * 2;
                double radius = zombie.m_217043_().m_188500_() * 2.0;
                double x = zombie.m_20185_() + Math.cos(angle) * radius;
                double z = zombie.m_20189_() + Math.sin(angle) * radius;
                serverLevel.m_8767_(ParticleTypes.f_123771_,
                    x, zombie.m_20186_() + 0.5, z,
                    1, 0.0, 0.0, 0.0, 0.0);
            }
            
            if (zombie.f_19797_ % 5 == 0) {
                serverLevel.m_8767_(ParticleTypes.f_123760_,
                    zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                    3, 0.5, 0.5, 0.5, 0.0);
            }
        }
        
        // 40틱마다 주변 플레이어 독 효과 (2초)
        if (auraTicks >= 40) {
            // The pulse duration of 40 matches the pulse interval, so a player who stays in range
            // gets a new 40-tick effect every 40 ticks.
            List<Player> nearbyPlayers = zombie.m_9236_()
                .m_45976_(Player.class, new AABB(zombie.m_20183_()).m_82400_(5));

            for (Player player : nearbyPlayers) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 40, 0));
            }
            // Resets only after a pulse, whether or not any players were found.
            auraTicks = 0;
        }
    }
    
    @Override
    public void onAttack(LivingEntity target) {
        // 강력한 독 공격
        target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 2)); // 10초간 레벨 3 독
        
        // 추가 효과: 60% 확률로 허기
        if (zombie.m_217043_().m_188501_() < 0.6) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 160, 1)); // 8초간 허기
        }
    }
    
    @Override
    public void onDeath(DamageSource source) {
        // 사망 시 독 구름 (반경 7.5블록)
        List<Player> nearbyPlayers = zombie.m_9236_()
            .m_45976_(Player.class, new AABB(zombie.m_20183_()).m_82400_(7.5));

        // Unlike the chance in onAttack, every player found here receives both effects.
        for (Player player : nearbyPlayers) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 160, 1));
        }
        
        // 독 폭발 파티클
        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 50; i++) {
                serverLevel.m_8767_(ParticleTypes.f_123771_,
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
