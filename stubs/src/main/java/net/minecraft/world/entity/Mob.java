// Stand-in for the game's mob: goals, target, navigation, spawn set-up, melee hit and despawning.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Walks in a straight line to the navigation destination with no pathfinding, and a melee hit
 * deals only the attack damage, with no knockback or enchantments.
 */
public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;
    private boolean baby;
    public boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        attribute(Attributes.f_22277_, 16.0);
        m_8099_();
    }

    protected void m_8099_() {
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            SpawnGroupData spawnData, CompoundTag tag) {
        return spawnData;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    @Override
    public boolean m_6162_() {
        return baby;
    }

    public void m_6863_(boolean baby) {
        this.baby = baby;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean m_6785_(double distanceSqr) {
        return true;
    }

    public boolean m_7327_(Entity target) {
        return target instanceof LivingEntity living
                && living.m_6469_(new DamageSource("mob", this), (float) m_21051_(Attributes.f_22281_).m_22115_());
    }

    @Override
    public void m_8107_() {
        f_21346_.tick();
        f_21345_.tick();
        super.m_8107_();
        // Despawns only beyond 128 blocks from the nearest player, without the game's random
        // despawning between 32 and 128 blocks.
        level.m_45976_(Player.class, m_20191_().m_82400_(3.0E7)).stream().mapToDouble(this::m_20280_).min()
                .ifPresent(nearest -> {
                    if (nearest > 128 * 128 && m_6785_(nearest)) {
                        m_146870_();
                    }
                });
    }

    @Override
    protected Vec3 travelStep() {
        Vec3 to = navigation.destination();
        if (to == null) {
            return Vec3.ZERO;
        }
        Vec3 flat = new Vec3(to.f_82479_ - x, 0, to.f_82481_ - z);
        double speed = m_21051_(Attributes.f_22279_).m_22115_() * navigation.speedModifier;
        if (flat.m_82553_() <= speed) {
            navigation.stop();
            return flat;
        }
        return flat.m_82541_().m_82490_(speed);
    }
}
