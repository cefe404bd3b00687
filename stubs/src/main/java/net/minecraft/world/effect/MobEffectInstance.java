// Stand-in for the game's status effect on an entity: its effect, ticks left and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;
    public int duration;
    public final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier);
    }

    @Override
    public String toString() {
        return effect.name() + " " + amplifier + (duration == Integer.MAX_VALUE ? "" : " " + duration + "t");
    }
}
