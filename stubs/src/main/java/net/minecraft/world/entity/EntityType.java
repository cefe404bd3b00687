// Stand-in for the game's entity types: the id and how to build one.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;

/**
 * Skeleton and creeper build a plain Monster here, and create on player, item or small fireball
 * throws because their factories are null, where the game builds an entity of each type.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = new EntityType<>("zombie", Zombie::new);
    public static final EntityType<ZombieHorse> f_20502_ = new EntityType<>("zombie_horse", ZombieHorse::new);
    public static final EntityType<Horse> HORSE = new EntityType<>("horse", Horse::new);
    public static final EntityType<Monster> SKELETON = new EntityType<>("skeleton", Monster::new);
    public static final EntityType<Monster> CREEPER = new EntityType<>("creeper", Monster::new);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", null);
    public static final EntityType<SmallFireball> SMALL_FIREBALL = new EntityType<>("small_fireball", null);

    public final String id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    public EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    public T m_20615_(Level level) {
        return factory.apply(this, level);
    }

    public String m_20675_() {
        return "entity.minecraft." + id;
    }
}
