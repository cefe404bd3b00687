// Stand-in for the game's targeting conditions: combat or not, a range scaled by how visible the target is; the stand-in has no sight lines.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike the game, the combat test asks only m_6779_; the game's version also rejects allies and
 * entity types the attacker cannot attack.
 */
public class TargetingConditions {
    private final boolean combat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;

    private TargetingConditions(boolean combat) {
        this.combat = combat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions m_148353_() {
        return new TargetingConditions(false);
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_26893_() {
        testInvisible = false;
        return this;
    }

    public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_()) {
            return false;
        }
        if (attacker != null) {
            if (combat && !attacker.m_6779_(target)) {
                return false;
            }
            if (range > 0.0) {
                double reach = Math.max(range * (testInvisible ? target.m_20968_(attacker) : 1.0), 2.0);
                return attacker.m_20280_(target) <= reach * reach;
            }
        }
        return true;
    }
}
