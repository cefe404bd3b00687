/*
 * Keeps one static blood moon flag that a level tick sets at time 13000 on every seventh day and
 * clears outside the night window, and that the command can also set. A second flag holds the
 * previous tick's state, so the red warning goes out only on the tick the flag turns on.
 */
package dev.quavonex.zombiehardcore.event;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BloodMoonHandler {

    /**
     * Shared by every level's tick and by both setters, and read by the overlay.
     */
    private static boolean bloodMoonActive = false;
    private static boolean lastBloodMoonState = false;

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        Level world = event.level;
        if (world.f_46443_) return;

        long day = world.m_46468_() / 24000L;
        // For example, a value of 181000 gives day 7 and time 13000, which starts the blood moon
        // below.
        long time = world.m_46468_() % 24000L;

        // Start Blood Moon at evening every 7 days
        if (day % 7 == 0 && time == 13000L && day > 0) {
            bloodMoonActive = true;
        }

        // Stop Blood Moon at night end, or when sleeping skips the night to the next morning
        if (bloodMoonActive && (time > 23000L || time < 13000L)) {
            bloodMoonActive = false;
        }

        // Fires once for each change from off to on, including a change made by the command.
        if (bloodMoonActive && !lastBloodMoonState) {
            if (world.m_7654_() != null) {
                MinecraftServer server = world.m_7654_();
                Component msg = Component.m_237113_("THE BLOOD MOON IS RISING! RUN FOR YOUR LIFE!")
                    .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)
                    .m_7220_(Component.m_237113_("  ☾☾☾").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));

                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    player.m_213846_(msg);
                }
            }
        }

        lastBloodMoonState = bloodMoonActive;
    }

    public static boolean isBloodMoonActive() {
        return bloodMoonActive;
    }

    public static void setBloodMoonActive(boolean active) {
        bloodMoonActive = active;
    }

    public static void setBloodMoonActive(boolean active, Level world) {
        bloodMoonActive = active;

        if (active && world != null && !world.f_46443_) {
            long time = world.m_46468_() % 24000L;

            // If it's not nighttime yet, set it to 13000 (start of night)
            if (time < 13000L || time > 23000L) {
                long dayCount = world.m_46468_() / 24000L;
                // For example, a value of 170000 is day 7 at time 2000, so it is set to 181000,
                // and without this jump the next tick would clear the flag again.
                world.m_7654_().m_129783_().m_8615_(dayCount * 24000 + 13000);
            }
        }
    }
}
