// Stand-in for the game's small fireball: who shot it, and its direction, along which it flies each tick.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SmallFireball extends Entity {
    public final LivingEntity owner;
    public final Vec3 direction;

    public SmallFireball(Level level, LivingEntity owner, double dx, double dy, double dz) {
        super(EntityType.SMALL_FIREBALL, level);
        this.owner = owner;
        this.direction = new Vec3(dx, dy, dz);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        m_6034_(x + direction.f_82479_, y + direction.f_82480_, z + direction.f_82481_);
    }
}
