// Stand-in for the game's random source.
package net.minecraft.util;

import java.util.Random;

/**
 * A class here, where the game's is an interface.
 */
public class RandomSource {
    private final Random random = new Random();

    public double m_188500_() {
        return random.nextDouble();
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }
}
