package dev.quavonex.zombiehardcore.client;

import com.mojang.blaze3d.shaders.FogShape;

import dev.quavonex.zombiehardcore.event.BloodMoonHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered only on the client distribution, since these handlers take client rendering events,
 * which exist only there.
 */
@Mod.EventBusSubscriber(modid = "zombiehardcore", value = Dist.CLIENT)
public class BloodMoonSkyClient {
    @SubscribeEvent
    public static void onSkyColor(ViewportEvent.ComputeFogColor event) {
        // Outside a blood moon the fog color is left as computed, so normal nights are unaffected.
        if (BloodMoonHandler.isBloodMoonActive()) {
            // Vermelho sangue
            event.setRed(0.45f);
            event.setGreen(0.01f);
            event.setBlue(0.03f);
        }
    }

    @SubscribeEvent
    public static void onFogDensity(ViewportEvent.RenderFog event) {
        if (BloodMoonHandler.isBloodMoonActive()) {
            // Define o formato da neblina para ESFERA e reduz distâncias
            event.setFogShape(FogShape.SPHERE);
            
            // Fog starts 2 blocks and ends 20 blocks from the camera, so visibility drops sharply
            // while the blood moon lasts. Cancelling makes the renderer apply the event's values.
            event.setCanceled(true);
            event.setNearPlaneDistance(2.0f);
            event.setFarPlaneDistance(20.0f); 
        }
    }
}
