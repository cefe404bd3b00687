// Stand-in for the game's player on the server: chat sent to it is printed and kept.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void m_213846_(Component message) {
        messages.add(message);
        System.out.println("[Chat] " + message);
    }
}
