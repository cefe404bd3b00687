// Stand-in for a Forge registry: entries by id; an unknown id gives null.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries;

    IForgeRegistry(Map<ResourceLocation, V> entries) {
        this.entries = entries;
    }

    public V getValue(ResourceLocation id) {
        return entries.get(id);
    }
}
