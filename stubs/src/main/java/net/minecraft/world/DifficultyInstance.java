// Stand-in for the game's local difficulty: its special multiplier, from 0 to 1.
package net.minecraft.world;

public record DifficultyInstance(float specialMultiplier) {
}
