/*
 * Fixed table of zombie variants, each carrying a display name, speed, health and damage
 * multipliers, a name color and a spawn chance, all set in the constant list and exposed unchanged
 * through getters.
 */
package dev.quavonex.zombiehardcore.entity;

import net.minecraft.ChatFormatting;

public enum ZombieType {
    /**
     * The spawn chances add up to 1.21, not 1, so they are not a normalized distribution over the
     * nine constants.
     */
    NORMAL("Normal", 1.0, 1.0, 1.0, ChatFormatting.WHITE, 0.75),
    RUNNER("Runner", 2.0, 0.7, 1.5, ChatFormatting.YELLOW, 0.10),
    TANK("Tank", 0.7, 3.0, 2.0, ChatFormatting.RED, 0.05),
    EXPLODER("Exploder", 1.0, 0.8, 1.0, ChatFormatting.DARK_RED, 0.03),
    SCREAMER("Screamer", 1.2, 0.9, 1.0, ChatFormatting.LIGHT_PURPLE, 0.02),
    CRAWLER("Crawler", 1.3, 0.6, 0.5, ChatFormatting.DARK_GREEN, 0.15),
    TOXIC("Toxic", 0.9, 1.2, 1.3, ChatFormatting.GREEN, 0.04),
    MINER("Miner", 1.1, 1.3, 1.2, ChatFormatting.DARK_AQUA, 0.06),
    INFERNAL("Infernal", 1.5, 2.5, 2.0, ChatFormatting.GOLD, 0.01);

    private final String displayName;
    private final double speedMultiplier;
    private final double healthMultiplier;
    private final double damageMultiplier;
    private final ChatFormatting nameColor;
    private final double spawnChance;

    /**
     * Argument order is speed, health, damage; ZombieTypeManager.applyType multiplies attribute
     * base values by them, so TANK turns a health base of 20 into 60 and RUNNER turns a speed base
     * of 0.23 into 0.46.
     */
    ZombieType(String displayName, double speedMultiplier, double healthMultiplier, 
               double damageMultiplier, ChatFormatting nameColor, double spawnChance) {
        this.displayName = displayName;
        this.speedMultiplier = speedMultiplier;
        this.healthMultiplier = healthMultiplier;
        this.damageMultiplier = damageMultiplier;
        this.nameColor = nameColor;
        this.spawnChance = spawnChance;
    }

    public String getDisplayName() {
        return displayName;
    }

    public double getSpeedMultiplier() {
        return speedMultiplier;
    }

    public double getHealthMultiplier() {
        return healthMultiplier;
    }

    public double getDamageMultiplier() {
        return damageMultiplier;
    }

    public ChatFormatting getNameColor() {
        return nameColor;
    }

    public double getSpawnChance() {
        return spawnChance;
    }
}
