// Stand-in for the game's blocks: the ones the mod names, and the block registry's contents.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class Blocks {
    /**
     * Only the blocks registered here exist; the game registers every block.
     */
    public static final Map<ResourceLocation, Block> BY_NAME = new LinkedHashMap<>();
    public static final Block f_50016_ = register("air", Map.of());
    public static final Block f_50627_ = register("cave_air", Map.of());
    public static final Block f_50626_ = register("void_air", Map.of());
    public static final Block f_50081_ = register("torch", Map.of());
    public static final Block f_50174_ = register("redstone_lamp", Map.of(BlockStateProperties.f_61443_, false));
    public static final Block f_50083_ = register("fire", Map.of());
    public static final Block f_50752_ = register("bedrock", Map.of());
    public static final Block f_50375_ = register("barrier", Map.of());
    public static final Block f_50257_ = register("end_portal", Map.of());
    public static final Block f_50258_ = register("end_portal_frame", Map.of());
    public static final Block f_50272_ = register("command_block", Map.of());
    public static final Block f_50448_ = register("repeating_command_block", Map.of());
    public static final Block f_50447_ = register("chain_command_block", Map.of());
    public static final Block STONE = register("stone", Map.of());

    static {
        // None of these get properties, though the game's logs, leaves and panes have some, so
        // reading one throws here.
        List.of("cobblestone", "dirt", "grass_block", "sand", "glass", "glass_pane", "oak_log", "oak_planks",
                "birch_log", "birch_planks", "acacia_log", "acacia_planks", "dark_oak_log", "dark_oak_planks",
                "spruce_log", "spruce_planks", "jungle_log", "jungle_planks", "jungle_leaves", "oak_leaves",
                "birch_leaves", "acacia_leaves", "dark_oak_leaves", "spruce_leaves", "obsidian")
                .forEach(name -> register(name, Map.of()));
    }

    private static Block register(String name, Map<Property<?>, Comparable<?>> defaults) {
        Block block = new Block(new ResourceLocation("minecraft", name), defaults);
        BY_NAME.put(block.id, block);
        return block;
    }
}
