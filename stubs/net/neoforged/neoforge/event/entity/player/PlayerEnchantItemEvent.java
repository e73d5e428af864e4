// Stand-in for NeoForge's PlayerEnchantItemEvent: an item enchanted on the enchanting table.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerEnchantItemEvent extends PlayerEvent {
    public PlayerEnchantItemEvent(Player player) {
        super(player);
    }
}
