// Stand-in for the game's natural spawning; the stand-in's flat world has no spawn lists of its own.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;

public class NaturalSpawner {
    public static class SpawnState {
    }

    public static void m_47029_(ServerLevel level, LevelChunk chunk, SpawnState state, boolean spawnAnimals,
            boolean spawnMonsters, boolean shouldSpawnPerimeter) {
        level.spawnPasses++;
    }
}
