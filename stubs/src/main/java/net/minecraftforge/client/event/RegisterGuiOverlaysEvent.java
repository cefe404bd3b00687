// Stand-in for Forge's event where mods add HUD overlays.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    public final Map<String, IGuiOverlay> aboveAll = new LinkedHashMap<>();

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        // A repeated id replaces the earlier overlay; Forge rejects duplicates.
        aboveAll.put(id, overlay);
    }
}
