// Stand-in for the game's client options: whether the GUI is hidden.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
