// Stand-in for Forge's main event bus, set by the host once the mod is loaded.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;

public class MinecraftForge {
    public static EventBus EVENT_BUS = new EventBus();
}
