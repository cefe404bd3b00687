/*
 * Adds extra zombies before the game's own per-chunk natural spawning runs. It acts only in the
 * Level.f_46428_ dimension with monster spawning on, and only while the level's living zombie
 * count is below Config.maxZombiesInWorld. It then places zombies at random surface spots in the
 * chunk, more of them when BloodMoonHandler reports a blood moon.
 */
package dev.quavonex.zombiehardcore.mixin;

import dev.quavonex.zombiehardcore.config.Config;
import dev.quavonex.zombiehardcore.event.BloodMoonHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NaturalSpawner.class)
public abstract class ZombieSpawnMixin {
    /**
     * Injecting at HEAD runs this on every call, and since it never cancels, normal spawning still
     * follows.
     */
    @Inject(method = "spawnForChunk", at = @At("HEAD"))
    private static void onSpawnForChunk(ServerLevel level, LevelChunk chunk, NaturalSpawner.SpawnState state, boolean spawnAnimals, boolean spawnMonsters, boolean shouldSpawnPerimeter, CallbackInfo ci) {
        if (level.m_46472_() == Level.f_46428_ && spawnMonsters) {
            boolean isBloodMoon = BloodMoonHandler.isBloodMoonActive();
            boolean canSpawnHere = !chunk.m_6332_();
            if (canSpawnHere) {
                // With the attempts below, one call spawns 1×5=5 zombies normally and 2×15=30
                // during a blood moon.
                int spawnRate = isBloodMoon ? 15 : 5;

                long currentZombieCount = level
                        .m_143280_(EntityType.f_20501_, LivingEntity::m_6084_)
                        .size();

                long maxZombies = Config.maxZombiesInWorld.get();

                // The cap is checked once per call, so with 99 of 100 zombies a blood-moon call
                // still adds all 30.
                if (currentZombieCount < maxZombies) {
                    int attempts = isBloodMoon ? 2 : 1;
                    for (int attempt = 0; attempt < attempts; attempt++) {
                        for (int i = 0; i < spawnRate; i++) {
                            // Each zombie gets x and z offsets of 0 to 15 from the chunk position,
                            // and its height from the MOTION_BLOCKING_NO_LEAVES heightmap at that
                            // column.
                            int x = chunk.m_7697_().m_45604_() + level.f_46441_.m_188503_(16);
                            int z = chunk.m_7697_().m_45605_() + level.f_46441_.m_188503_(16);
                            int y = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z)).m_123342_();
                            Zombie zombie = EntityType.f_20501_.m_20615_(level);
                            if (zombie != null) {
                                // Position is set before m_6518_ so the difficulty passed in comes
                                // from the same block, and the zombie joins the level only after
                                // that setup.
                                zombie.m_6034_(x, y, z);
                                zombie.m_6518_(level, level.m_6436_(new BlockPos(x, y, z)), MobSpawnType.NATURAL, null, null);
                                level.m_7967_(zombie);
                            }
                        }
                    }
                }
            }
        }
    }
}
