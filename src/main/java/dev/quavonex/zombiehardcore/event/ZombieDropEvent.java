/*
 * Adds one extra item to the drops of any dying Zombie, including subclasses, chosen at random
 * from a list built from the zombieCustomDrops config entries. The list is built on the first
 * zombie death, kept in a static field and never rebuilt afterwards. Entries that fail to parse or
 * resolve are reported on stderr and left out, and an empty result means no extra drop.
 */
package dev.quavonex.zombiehardcore.event;

import dev.quavonex.zombiehardcore.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ZombieDropEvent {
    private static final Random RANDOM = new Random();
    /**
     * Null means the list has not been built yet, while an empty list means it was built and
     * nothing resolved.
     */
    private static List<ItemStack> customDrops = null;

    @SubscribeEvent
    public static void onZombieDeath(LivingDropsEvent event) {
        if (event.getEntity() instanceof Zombie) {
            if (customDrops == null) {
                customDrops = loadCustomDrops();
            }

            if (customDrops.isEmpty()) {
                return;
            }

            // nextInt(size) yields an index from 0 to size-1, so three entries give 0, 1 or 2;
            // m_41777_ is called on the cached stack rather than adding the cached stack itself.
            ItemStack dropItem = customDrops.get(RANDOM.nextInt(customDrops.size())).m_41777_();
            ItemEntity itemEntity = new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    dropItem
            );

            // Adding to getDrops() makes the item part of the event's normal drop list alongside
            // the vanilla drops.
            event.getDrops().add(itemEntity);
        }
    }

    private static List<ItemStack> loadCustomDrops() {
        List<ItemStack> drops = new ArrayList<>();

        // Obtendo os itens configurados como lista de Strings (pode ser namespace:item ou apenas item)
        List<? extends String> dropNames = Config.zombieCustomDrops.get();

        for (String itemName : dropNames) {
            ResourceLocation rl = ResourceLocation.m_135820_(itemName);
            if (rl != null) {
                Item item = ForgeRegistries.ITEMS.getValue(rl);
                if (item != null) {
                    drops.add(new ItemStack(item));
                } else {
                    System.err.println("Item não encontrado: " + itemName);
                }
            } else {
                System.err.println("Formato de item inválido: " + itemName);
            }
        }

        return drops;
    }
}
