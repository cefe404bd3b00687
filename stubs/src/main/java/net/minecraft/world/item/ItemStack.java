// Stand-in for the game's item stack.
package net.minecraft.world.item;

/**
 * This stack is immutable, unlike the game's stack.
 */
public record ItemStack(Item item, int count) {
    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack m_41777_() {
        return new ItemStack(item, count);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
