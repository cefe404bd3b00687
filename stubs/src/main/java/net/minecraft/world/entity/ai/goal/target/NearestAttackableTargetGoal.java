// Stand-in for the game's target goal: the nearest entity of a class within the follow range that the conditions accept.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * Searches for a target on every check, where the game's goal by default searches only about one
 * tick in ten.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType) {
        this.mob = mob;
        this.targetType = targetType;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    private TargetingConditions conditions() {
        return TargetingConditions.m_148352_().m_26883_(mob.m_21051_(Attributes.f_22277_).m_22115_());
    }

    @Override
    public boolean m_8036_() {
        double range = mob.m_21051_(Attributes.f_22277_).m_22115_();
        found = mob.m_9236_().m_45963_(targetType, conditions(), mob, mob.m_20185_(), mob.m_20188_(), mob.m_20189_(),
                mob.m_20191_().m_82400_(range));
        return found != null;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && mob.m_21040_(target, conditions());
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
