// Stand-in for the game's chunk: where it lies and whether it holds nothing.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public class LevelChunk {
    private final ChunkPos pos;
    private final boolean empty;

    public LevelChunk(ChunkPos pos, boolean empty) {
        this.pos = pos;
        this.empty = empty;
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    public boolean m_6332_() {
        return empty;
    }
}
