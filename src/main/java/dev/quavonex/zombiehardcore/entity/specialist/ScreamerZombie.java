/*
 * Runs a two-phase scream cycle whose state lives in isScreaming, screamTime and screamCooldown.
 * While idle, any player inside a box of reach 12 starts a scream once the cooldown is zero. While
 * screaming, screamTime counts up and an expanding ring of particles is drawn. Once screamTime
 * reaches SCREAM_DURATION, performScreamEffects affects players and other zombies within reach 15,
 * and the 200-tick cooldown restarts.
 */
package dev.quavonex.zombiehardcore.entity.specialist;

import dev.quavonex.zombiehardcore.entity.SpecialZombie;
import dev.quavonex.zombiehardcore.entity.ZombieType;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * ScreamerZombie - 비명 좀비
 * 
 * 특징:
 * - 주기적으로 비명 (쿨타임 10초)
 * - 반경 15블록 플레이어 디버프
 * - 동료 좀비 버프
 */
public class ScreamerZombie extends SpecialZombie {
    
    private int screamCooldown = 0;
    /**
     * True from startScream until the tick where screamTime reaches SCREAM_DURATION; the player
     * check is skipped during that time.
     */
    private boolean isScreaming = false;
    /**
     * Ticks spent in the current scream, reset to 0 when the scream ends.
     */
    private int screamTime = 0;
    private static final int SCREAM_COOLDOWN_MAX = 200; // 10초
    private static final int SCREAM_DURATION = 30; // 1.5초
    
    public ScreamerZombie(Zombie zombie) {
        super(zombie, ZombieType.SCREAMER);
    }
    
    @Override
    protected void tickSpecialBehavior() {
        // This also runs while screaming, but the cooldown is only set when a scream ends, so it
        // is already zero during one.
        if (screamCooldown > 0) {
            screamCooldown--;
        }
        
        // 비명 중
        if (isScreaming) {
            screamTime++;

            if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
                // 음파 파동 파티클
                double radius = screamTime * 0.5;
                // Places 16 particles at 22.5-degree spacing.
                for (int i = 0; i < 16; i++) {
                    double angle = (Math.PI * 2 * i) / 16.0;
                    double x = zombie.m_20185_() + Math.cos(angle) * radius;
                    double z = zombie.m_20189_() + Math.sin(angle) * radius;
                    serverLevel.m_8767_(ParticleTypes.f_123758_,
                        x, zombie.m_20186_() + 1.5, z,
                        1, 0.0, 0.0, 0.0, 0.0);
                }
            }

            // Effects land only at the end of the full 30-tick windup, so nothing is applied if
            // ticking stops earlier.
            if (screamTime >= SCREAM_DURATION) {
                performScreamEffects();
                isScreaming = false;
                screamTime = 0;
                screamCooldown = SCREAM_COOLDOWN_MAX;
            }
        } else {
            // 플레이어 감지
            List<Player> nearbyPlayers = zombie.m_9236_()
                .m_45976_(Player.class, new AABB(zombie.m_20183_()).m_82400_(12));

            // Detection reach is 12, smaller than the 15 used for the effects, so the effects
            // reach players slightly beyond the trigger range.
            if (!nearbyPlayers.isEmpty() && screamCooldown == 0) {
                startScream();
            }
        }
    }
    
    /**
     * 비명 시작
     */
    private void startScream() {
        isScreaming = true;
        // Plays at volume 2.0 and pitch 0.8.
        zombie.m_9236_().m_5594_(null, zombie.m_20183_(),
            SoundEvents.f_11922_,
            SoundSource.HOSTILE,
            2.0f, 0.8f);
    }
    
    /**
     * 비명 효과 적용
     */
    private void performScreamEffects() {
        // 플레이어 디버프
        List<Player> nearbyPlayers = zombie.m_9236_()
            .m_45976_(Player.class, new AABB(zombie.m_20183_()).m_82400_(15));

        for (Player player : nearbyPlayers) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 5));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 2));
        }
        
        // 동료 좀비 버프
        List<Zombie> nearbyZombies = zombie.m_9236_()
            .m_45976_(Zombie.class, new AABB(zombie.m_20183_()).m_82400_(15));

        for (Zombie ally : nearbyZombies) {
            // Skips the screamer itself, which the Zombie query would also return.
            if (ally != zombie) {
                ally.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 1));
                ally.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200, 0));
            }
        }
    }
}
