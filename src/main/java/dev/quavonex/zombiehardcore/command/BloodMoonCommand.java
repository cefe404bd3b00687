/*
 * Registers the operator-only /bloodmoon command, whose start and stop subcommands set
 * BloodMoonHandler's shared flag and announce the change to the command source.
 */
package dev.quavonex.zombiehardcore.command;

import dev.quavonex.zombiehardcore.event.BloodMoonHandler;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BloodMoonCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(
            Commands.m_82127_("bloodmoon")
                .requires(source -> source.m_6761_(2)) // op only (level 2)
                .then(Commands.m_82127_("start")
                    .executes(ctx -> {
                        // The level is passed on so the setter can move the clock to nightfall,
                        // since the next level tick clears the flag outside the 13000–23000
                        // window.
                        Level level = ctx.getSource().m_81372_();

                        BloodMoonHandler.setBloodMoonActive(true, level);

                        ctx.getSource().m_288197_(
                            () -> Component.m_237113_("Blood Moon has risen!"),
                            true
                        );
                        // Returning 1 reports one success to Brigadier.
                        return 1;
                    })
                )
                .then(Commands.m_82127_("stop")
                    .executes(ctx -> {
                        // Stopping uses the one-argument setter, which only clears the flag and
                        // leaves the level time where it is.
                        BloodMoonHandler.setBloodMoonActive(false);

                        ctx.getSource().m_288197_(
                            () -> Component.m_237113_("Blood Moon stopped!"),
                            true
                        );
                        return 1;
                    })
                )
        );
    }
}
