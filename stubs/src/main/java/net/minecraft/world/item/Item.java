// Stand-in for the game's item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public record Item(ResourceLocation id) {
    @Override
    public String toString() {
        return id.toString();
    }
}
