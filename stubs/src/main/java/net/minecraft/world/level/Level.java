// Stand-in for the game's level: blocks in a map over flat ground, entities in a list, time, and what happens in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));

    public enum ExplosionInteraction {
        MOB
    }

    /**
     * Always false here, so code under test only ever takes the server side.
     */
    public final boolean f_46443_ = false;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, Integer> breakProgress = new HashMap<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<String> explosions = new ArrayList<>();
    protected final MinecraftServer server;
    protected long dayTime;

    protected Level(MinecraftServer server) {
        this.server = server;
    }

    public ResourceKey<Level> m_46472_() {
        return f_46428_;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public long m_46468_() {
        return dayTime;
    }

    public boolean m_46461_() {
        // Daylight comes from fixed time windows here; the game derives it from sky darkness, so
        // rain and the dimension also count there.
        long time = dayTime % 24000L;
        return time < 13000L || time >= 23000L;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.y() < 0 ? Blocks.STONE : Blocks.f_50016_).m_49966_());
    }

    /**
     * The flags are ignored: no neighbour updates or client sync happen, and the new state is only
     * stored and printed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        breakProgress.remove(pos);
        System.out.println("Block " + pos.x() + " " + pos.y() + " " + pos.z() + " is now " + state);
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        // A block drops the item with its own id, if there is one; the game uses loot tables.
        if (drop && Items.BY_NAME.containsKey(state.block().id)) {
            m_7967_(new ItemEntity(this, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5,
                    new ItemStack(Items.BY_NAME.get(state.block().id))));
        }
        return true;
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        breakProgress.put(pos, progress);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
        System.out.println("Sound " + sound.name() + " at " + pos.x() + " " + pos.y() + " " + pos.z());
    }

    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        // The explosion is only recorded and printed; no blocks break and no entities are hurt,
        // unlike in the game.
        String explosion = String.format("power %.1f at (%.1f, %.1f, %.1f)", power, x, y, z);
        explosions.add(explosion);
        System.out.println("Explosion " + explosion);
    }

    public abstract boolean m_7967_(Entity entity);

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20191_().intersects(box)).toList();
    }

    public Player m_45949_(TargetingConditions conditions, LivingEntity source, double x, double y, double z) {
        return nearest(m_45976_(Player.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7)), conditions,
                source, x, y, z);
    }

    public <T extends LivingEntity> T m_45963_(Class<? extends T> type, TargetingConditions conditions,
            LivingEntity source, double x, double y, double z, AABB box) {
        return nearest(m_45976_(type, box), conditions, source, x, y, z);
    }

    private <T extends LivingEntity> T nearest(List<? extends T> candidates, TargetingConditions conditions,
            LivingEntity source, double x, double y, double z) {
        return candidates.stream().filter(e -> conditions.m_26885_(source, e))
                .min(Comparator.comparingDouble(e -> e.distanceToSqr(x, y, z))).orElse(null);
    }
}
