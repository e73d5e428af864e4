// Stand-in for NeoForge's PlayerBrewedPotionEvent: a potion taken from a brewing stand.
package net.neoforged.neoforge.event.brewing;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerBrewedPotionEvent extends PlayerEvent {
    public PlayerBrewedPotionEvent(Player player) {
        super(player);
    }
}
