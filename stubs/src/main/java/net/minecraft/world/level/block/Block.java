// Stand-in for the game's block: its id and the default values of its properties.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    public final ResourceLocation id;
    private final Map<Property<?>, Comparable<?>> defaults;

    public Block(ResourceLocation id, Map<Property<?>, Comparable<?>> defaults) {
        this.id = id;
        this.defaults = defaults;
    }

    public BlockState m_49966_() {
        return new BlockState(this, defaults);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
