// Stand-in for the game's small fireball: who shot it and its direction.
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
}
