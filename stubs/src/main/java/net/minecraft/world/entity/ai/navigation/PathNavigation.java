// Stand-in for the game's path navigation: a destination, or an entity to follow, and a speed modifier.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private Vec3 destination;
    private Entity following;
    public double speedModifier;

    public boolean m_26519_(double x, double y, double z, double speed) {
        destination = new Vec3(x, y, z);
        following = null;
        speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        following = entity;
        speedModifier = speed;
        return true;
    }

    public Vec3 destination() {
        return following != null ? following.m_20182_() : destination;
    }

    public void stop() {
        destination = null;
        following = null;
    }
}
