// Stand-in for the game's server level: the Overworld of the stand-in server.
package net.minecraft.server.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Entities go into a plain list, particles are only counted instead of sent, and the surface is
 * found by scanning down from y 319 for any non-air block, whatever heightmap type is asked.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
    public int particles;

    public ServerLevel(MinecraftServer server) {
        super(server);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        if (entity instanceof ItemEntity item) {
            System.out.println("Dropped " + item.m_32055_() + " at " + item.m_20182_());
        }
        return true;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        particles += count;
        return count;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_143280_(EntityType<T> type, Predicate<? super T> filter) {
        return entities.stream().filter(e -> e.m_6095_() == type).map(e -> (T) e).filter(filter).toList();
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        for (int y = 319; y >= -64; y--) {
            if (!m_8055_(new BlockPos(pos.x(), y, pos.z())).m_60795_()) {
                return new BlockPos(pos.x(), y + 1, pos.z());
            }
        }
        return new BlockPos(pos.x(), -64, pos.z());
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(Math.min(1.0f, dayTime / 24000L / 100.0f));
    }
}
