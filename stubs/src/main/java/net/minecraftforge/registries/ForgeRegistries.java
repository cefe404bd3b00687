// Stand-in for Forge's registries of blocks and items.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class ForgeRegistries {
    /**
     * Unknown ids give null; Forge returns air.
     */
    public static final IForgeRegistry<Block> BLOCKS = new IForgeRegistry<>(Blocks.BY_NAME);
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>(Items.BY_NAME);
}
