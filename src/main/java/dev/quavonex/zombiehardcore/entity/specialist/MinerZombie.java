/*
 * Gives a wrapped zombie a mining role. Each tick, tickSpecialBehavior counts down miningCooldown
 * and draws particles on ticks where f_19797_ is a multiple of 10. When the zombie has a target
 * and the cooldown is zero, tryMineBlocks samples up to three steps toward the target and hands
 * the first minable block to mineBlock. miningCooldown is the only state kept between calls.
 * onAttack applies one effect to the hit entity, and onDeath spawns one to three items picked from
 * a fixed list.
 */
package dev.quavonex.zombiehardcore.entity.specialist;

import dev.quavonex.zombiehardcore.entity.SpecialZombie;
import dev.quavonex.zombiehardcore.entity.ZombieType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * MinerZombie - 광부 좀비
 * 
 * 특징:
 * - 블록을 파괴하며 추적
 * - 피로 디버프 부여
 * - 광석 드롭
 */
public class MinerZombie extends SpecialZombie {
    
    /**
     * Ticks left before another block may be mined, where zero means ready; it is set to 15 only
     * after a block is mined.
     */
    private int miningCooldown = 0;
    
    /**
     * Applies a hidden permanent effect to the zombie: duration Integer.MAX_VALUE at amplifier 2,
     * with both trailing flags false.
     */
    public MinerZombie(Zombie zombie) {
        super(zombie, ZombieType.MINER);
        // 채굴 속도 증가
        zombie.m_7292_(new MobEffectInstance(MobEffects.f_19598_, Integer.MAX_VALUE, 2, false, false));
    }
    
    @Override
    protected void tickSpecialBehavior() {
        // Counting down before the mining check lets a cooldown of 1 reach 0 and allow mining in
        // the same tick.
        if (miningCooldown > 0) {
            miningCooldown--;
        }
        
        // 파티클 효과
        if (zombie.m_9236_() instanceof ServerLevel serverLevel && zombie.f_19797_ % 10 == 0) {
            serverLevel.m_8767_(ParticleTypes.f_123797_,
                zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                3, 0.3, 0.3, 0.3, 0.0);
            serverLevel.m_8767_(ParticleTypes.f_123808_,
                zombie.m_20185_(), zombie.m_20186_() + 1.0, zombie.m_20189_(),
                1, 0.3, 0.3, 0.3, 0.0);
        }
        
        // 앞의 블록 파괴 시도
        LivingEntity target = zombie.m_5448_();
        // With no target there is nothing to dig toward, and a nonzero cooldown skips mining for
        // this tick.
        if (target != null && miningCooldown == 0) {
            tryMineBlocks(target);
        }
    }
    
    /**
     * 타겟 방향의 블록을 파괴 시도
     */
    private void tryMineBlocks(LivingEntity target) {
        // The direction from the zombie toward the target, scaled by each step count below to pick
        // sample positions.
        Vec3 direction = target.m_20182_().m_82546_(zombie.m_20182_()).m_82541_();

        // The loop stops at the first block mined, so one call removes at most one block.
        for (int i = 1; i <= 3; i++) {
            // Offsets round to the nearest block, so step 1 is never the zombie's own block. For
            // direction (0.6, 0, 0.8), step 1 gives offset (1,0,1), step 2 gives (1,0,2) and step 3
            // gives (2,0,2).
            BlockPos checkPos = zombie.m_20183_().m_7918_(
                (int) Math.round(direction.f_82479_ * i),
                (int) Math.round(direction.f_82480_ * i),
                (int) Math.round(direction.f_82481_ * i)
            );
            
            BlockState state = zombie.m_9236_().m_8055_(checkPos);
            // An open block at foot level leaves the block at head height to mine.
            if (state.m_60795_()) {
                checkPos = checkPos.m_7494_();
                state = zombie.m_9236_().m_8055_(checkPos);
            }
            // A step is skipped when both the foot and head samples are open, or when the block is
            // listed in isUnbreakable.
            if (!state.m_60795_() && !isUnbreakable(state)) {
                mineBlock(checkPos, state);
                // Set only on success, so a scan that finds nothing runs again on the next tick.
                miningCooldown = 15; // 0.75초 쿨다운
                break;
            }
        }
    }
    
    /**
     * 파괴 불가능한 블록 체크
     */
    private boolean isUnbreakable(BlockState state) {
        // True for any of seven listed blocks, which tryMineBlocks then passes over.
        return state.m_60713_(Blocks.f_50752_) 
            || state.m_60713_(Blocks.f_50375_)
            || state.m_60713_(Blocks.f_50257_)
            || state.m_60713_(Blocks.f_50258_)
            || state.m_60713_(Blocks.f_50272_)
            || state.m_60713_(Blocks.f_50448_)
            || state.m_60713_(Blocks.f_50447_);
    }
    
    /**
     * 블록 채굴
     */
    private void mineBlock(BlockPos pos, BlockState state) {
        // Particles, sound and removal all happen only on a ServerLevel; on any other level the
        // call does nothing.
        if (zombie.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_175831_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                5, 0.3, 0.3, 0.3, 0.0);
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                10, 0.3, 0.3, 0.3, 0.0);
            
            zombie.m_9236_().m_5594_(null, pos,
                SoundEvents.f_12442_,
                SoundSource.BLOCKS,
                1.0f, 1.0f);
            
            zombie.m_9236_().m_46961_(pos, false);
        }
    }
    
    @Override
    public void onAttack(LivingEntity target) {
        // 피로 디버프
        target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 200, 2));
    }
    
    @Override
    public void onDeath(DamageSource source) {
        // 광석 드롭 (1-3개)
        ItemStack[] ores = {
            new ItemStack(Items.f_42413_),
            new ItemStack(Items.f_151050_),
            new ItemStack(Items.f_151051_),
            new ItemStack(Items.f_151053_),
            new ItemStack(Items.f_42451_),
            new ItemStack(Items.f_42534_),
            new ItemStack(Items.f_42415_),
            new ItemStack(Items.f_42616_)
        };
        
        // Gives 1 to 3 drops when m_188503_(3) returns 0, 1 or 2; for example, a roll of 2 spawns
        // three items.
        int dropCount = 1 + zombie.m_217043_().m_188503_(3);
        for (int i = 0; i < dropCount; i++) {
            // Each pick is made independently, so the same item can drop more than once.
            ItemStack ore = ores[zombie.m_217043_().m_188503_(ores.length)].m_41777_();
            ItemEntity itemEntity = new ItemEntity(
                zombie.m_9236_(),
                zombie.m_20185_(),
                zombie.m_20186_(),
                zombie.m_20189_(),
                ore
            );
            // Every item spawns at the zombie's exact position with no spread.
            zombie.m_9236_().m_7967_(itemEntity);
        }
    }
}
