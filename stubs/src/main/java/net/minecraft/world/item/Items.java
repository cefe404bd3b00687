// Stand-in for the game's items: the ones the mod names, and the item registry's contents.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Items {
    /**
     * This map holds only the items registered in this class; the game registers every item, so
     * any other name has no entry here.
     */
    public static final Map<ResourceLocation, Item> BY_NAME = new LinkedHashMap<>();
    public static final Item f_42413_ = register("coal");
    public static final Item f_151050_ = register("raw_iron");
    public static final Item f_151051_ = register("raw_copper");
    public static final Item f_151053_ = register("raw_gold");
    public static final Item f_42451_ = register("redstone");
    public static final Item f_42534_ = register("lapis_lazuli");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42616_ = register("emerald");

    static {
        List.of("bone", "spider_eye", "slime_ball", "gunpowder", "string", "cobblestone", "stone", "apple",
                "rotten_flesh", "bone_meal", "dirt", "grass_block", "sand", "glass", "oak_log", "oak_planks",
                "torch", "redstone_lamp", "obsidian").forEach(Items::register);
    }

    private static Item register(String name) {
        Item item = new Item(new ResourceLocation("minecraft", name));
        BY_NAME.put(item.id(), item);
        return item;
    }
}
