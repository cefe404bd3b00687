// Stand-in for the game's sound events, each named by its field.
package net.minecraft.sounds;

/**
 * Each sound's name here is its own field name, not the game's sound id.
 */
public class SoundEvents {
    public static final SoundEvent f_12317_ = new SoundEvent("f_12317_");
    public static final SoundEvent f_11668_ = new SoundEvent("f_11668_");
    public static final SoundEvent f_11837_ = new SoundEvent("f_11837_");
    public static final SoundEvent f_11922_ = new SoundEvent("f_11922_");
    public static final SoundEvent f_12387_ = new SoundEvent("f_12387_");
    public static final SoundEvent f_12385_ = new SoundEvent("f_12385_");
    public static final SoundEvent f_12442_ = new SoundEvent("f_12442_");
    public static final SoundEvent f_11705_ = new SoundEvent("f_11705_");
    public static final SoundEvent f_12563_ = new SoundEvent("f_12563_");
}
