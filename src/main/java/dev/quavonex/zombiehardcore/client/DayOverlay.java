/*
 * Draws a day counter in the HUD's lower-left corner, reading the level time and
 * BloodMoonHandler's flag fresh on each frame and turning the text red and bold on blood moon
 * days.
 */
package dev.quavonex.zombiehardcore.client;

import dev.quavonex.zombiehardcore.event.BloodMoonHandler;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombiehardcore", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DayOverlay {
       private static final IGuiOverlay DAY_OVERLAY = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
              Minecraft mc = Minecraft.m_91087_();
              // Returns without drawing until both the level and the player are present, and while
              // the f_92062_ option is set.
              if (mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91066_.f_92062_) {
                     return;
              }

              long day = mc.f_91073_.m_46468_() / 24000L;
              // Follows the handler's schedule, so day 14 is highlighted but day 0 is not, even
              // though 0 % 7 is 0.
              boolean isBloodMoonDay = day > 0 && day % 7 == 0;
              boolean isBloodMoonActive = BloodMoonHandler.isBloodMoonActive();

              String dayText = "Day " + day;
              Component text = (isBloodMoonDay || isBloodMoonActive)
                     ? Component.m_237113_(dayText).m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)
                     : Component.m_237113_(dayText);

              int x = 10;
              // Puts the text's top edge one line height plus 10 px above the screen bottom,
              // leaving a 10 px margin below it.
              int y = screenHeight - mc.f_91062_.f_92710_ - 10;
              // Both colors share the 0x80 alpha, so only the red channel changes while a blood
              // moon runs.
              int backgroundColor = isBloodMoonActive ? 0x80800000 : 0x80000000;

              // The box pads the text width and the line height by 2 px on every side.
              guiGraphics.m_280509_(x - 2, y - 2, x + mc.f_91062_.m_92852_(text) + 2, y + mc.f_91062_.f_92710_ + 2, backgroundColor);
              guiGraphics.m_280430_(mc.f_91062_, text, x, y, 0xFFFFFF);
       };

       @SubscribeEvent
       public static void registerOverlays(RegisterGuiOverlaysEvent event) {
              event.registerAboveAll("day_counter", DAY_OVERLAY);
       }
}
