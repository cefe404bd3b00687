// Stand-in for the game's horse.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * This extends Mob directly, whereas the game's horse extends AbstractHorse.
 */
public class Horse extends Mob {
    public Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }
}
