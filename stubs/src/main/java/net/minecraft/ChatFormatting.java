// Stand-in for the game's chat colours and styles.
package net.minecraft;

public enum ChatFormatting {
    WHITE, YELLOW, RED, DARK_RED, LIGHT_PURPLE, DARK_GREEN, GREEN, DARK_AQUA, GOLD, BOLD;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
