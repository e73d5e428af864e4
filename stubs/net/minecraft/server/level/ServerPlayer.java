// Stand-in for Minecraft's ServerPlayer: its chat messages go to standard output.
package net.minecraft.server.level;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final String name;

    public ServerPlayer(String name, CompoundTag persistentData) {
        super(persistentData);
        this.name = name;
    }

    public void sendSystemMessage(Component message) {
        // Prints to standard output; Minecraft sends the message to the player's client.
        System.out.println("[to " + name + "] " + message.getString());
    }
}
