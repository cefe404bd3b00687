// Stand-in for the game's player: creative mode or not.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /**
     * Creative mode is a plain field here, unlike the game's game-mode check.
     */
    public boolean creative;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
        attribute(Attributes.f_22281_, 1.0);
    }

    public boolean m_7500_() {
        return creative;
    }
}
