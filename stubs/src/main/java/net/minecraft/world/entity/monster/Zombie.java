// Stand-in for the game's zombie: its attributes, its goals, burning in daylight and its spawn set-up.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
        attribute(Attributes.f_22277_, 35.0);
        attribute(Attributes.f_22279_, 0.23);
        attribute(Attributes.f_22281_, 3.0);
    }

    @Override
    protected void m_8099_() {
        // Only players are targeted here; the game's zombie also targets villagers and iron
        // golems.
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class));
    }

    public boolean m_7593_() {
        return true;
    }

    protected void m_34339_(float multiplier) {
        var followRange = m_21051_(Attributes.f_22277_);
        followRange.m_22100_(followRange.m_22115_() * (1.0 + m_217043_().m_188500_() * 0.5 * multiplier));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            SpawnGroupData spawnData, CompoundTag tag) {
        spawnData = super.m_6518_(level, difficulty, reason, spawnData, tag);
        m_34339_(difficulty.specialMultiplier());
        return spawnData;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }

    @Override
    public void m_8107_() {
        // Daytime alone sets it burning here; the game also needs open sky and no rain, and a
        // helmet prevents it.
        if (m_6084_() && m_7593_() && level.m_46461_()) {
            m_20254_(8);
        }
        super.m_8107_();
    }

    @Override
    public boolean m_7327_(Entity target) {
        return super.m_7327_(target);
    }
}
