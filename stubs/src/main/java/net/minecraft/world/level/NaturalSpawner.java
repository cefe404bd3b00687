// Stand-in for the game's natural spawn pass, which the mod's mixin hooks.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;

public class NaturalSpawner {
    public static class SpawnState {
    }

    public static void m_47029_(ServerLevel level, LevelChunk chunk, SpawnState state, boolean spawnAnimals,
            boolean spawnMonsters, boolean shouldSpawnPerimeter) {
        // The stand-in's flat world has no spawn lists: the pass itself spawns nothing.
    }
}
