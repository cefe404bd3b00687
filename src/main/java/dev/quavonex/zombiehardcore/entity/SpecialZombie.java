/*
 * Pairs one Zombie with its ZombieType and routes per-tick work to the subclass hook; tick returns
 * early unless m_6084_ is true and m_213877_ is false. The onDeath and onAttack hooks are empty
 * here, so a subclass acts on them only by overriding.
 */
package dev.quavonex.zombiehardcore.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;

public abstract class SpecialZombie {

    protected final Zombie zombie;
    protected final ZombieType type;

    public SpecialZombie(Zombie zombie, ZombieType type) {
        this.zombie = zombie;
        this.type = type;
    }

    public void tick() {
        if (!zombie.m_6084_() || zombie.m_213877_()) {
            return;
        }
        tickSpecialBehavior();
    }

    protected abstract void tickSpecialBehavior();

    public void onDeath(DamageSource source) {
    }

    public void onAttack(LivingEntity target) {
    }

    public Zombie getZombie() {
        return zombie;
    }

    public ZombieType getType() {
        return type;
    }
}
