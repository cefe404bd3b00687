/*
 * Walks an adult zombie with no target to the nearest horse within ten blocks and turns that horse
 * into a zombie horse. The start check stores the horse in targetEntity, which the continue check
 * and each update then reuse; an update either paths toward the horse or, once close enough, swaps
 * it.
 */
package dev.quavonex.zombiehardcore.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

public class ZombieTransformGoal extends Goal {
    private final Zombie zombie;
    private Horse targetEntity;

    public ZombieTransformGoal(Zombie zombie) {
        this.zombie = zombie;
        // Claiming MOVE and LOOK keeps other goals that use those flags from running on this
        // zombie at the same time.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Only an adult zombie (m_6162_() false) without a target looks for a horse, so this goal
        // and ZombieHardcoreGoal never both want to start.
        if (zombie.m_5448_() == null && !zombie.m_6162_()) {
            targetEntity = findNearestEntity(Horse.class);
            return targetEntity != null;
        }
        return false;
    }

    /**
     * Returns the entity of clazz closest to the zombie, searching its bounding box grown by ten
     * blocks and keeping only entities within the ten-block targeting range; returns null when
     * none qualifies.
     */
    private <T extends LivingEntity> T findNearestEntity(Class<? extends T> clazz) {
        TargetingConditions targetingConditions = TargetingConditions.m_148353_().m_26883_(10.0D);
        return zombie.m_9236_()
                .m_45963_(clazz, targetingConditions, zombie,
                        zombie.m_20185_(), zombie.m_20188_(), zombie.m_20189_(),
                        zombie.m_20191_().m_82400_(10.0D));
    }

    @Override
    public boolean m_8045_() {
        // Stops once the horse dies or m_20280_ exceeds 100 (the ten-block search range), so a
        // horse that moves away is dropped.
        return targetEntity != null && targetEntity.m_6084_() && targetEntity.m_20280_(zombie) <= 100;
    }

    @Override
    public void m_8037_() {
        if (targetEntity == null || !targetEntity.m_6084_()) {
            return;
        }

        // This distance is squared like the 100 limit above, so 1.5 means within about 1.22
        // blocks.
        if (zombie.m_20280_(targetEntity) <= 1.5) {
            transformToZombie();
        } else {
            zombie.m_21573_().m_5624_(targetEntity, 1.0);
        }
    }

    private void transformToZombie() {
        Level level = zombie.m_9236_();
        if (targetEntity == null) return;

        // The zombie horse takes the horse's position and both rotation angles and is added to the
        // level, and only then is the horse removed with m_6074_.
        ZombieHorse newEntity = new ZombieHorse(EntityType.f_20502_, level);
        newEntity.m_7678_(targetEntity.m_20185_(), targetEntity.m_20186_(), targetEntity.m_20189_(), targetEntity.m_146908_(), targetEntity.m_146909_());
        newEntity.m_21561_(true);
        level.m_7967_(newEntity);

        targetEntity.m_6074_();
    }
}
