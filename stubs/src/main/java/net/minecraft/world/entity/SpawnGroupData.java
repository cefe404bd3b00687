// Stand-in for the game's group data handed between spawns.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
