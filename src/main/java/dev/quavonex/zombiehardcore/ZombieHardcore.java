package dev.quavonex.zombiehardcore;

import dev.quavonex.zombiehardcore.config.Config;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * Registers the COMMON config; every other part is found through its @Mod.EventBusSubscriber.
 */
@Mod("zombiehardcore")
public class ZombieHardcore {
    public ZombieHardcore() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
