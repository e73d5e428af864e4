/*
 * Two NeoForge event listeners add one each to the same potion total in PlayerStats. One fires
 * when a server player takes a brewed potion from a stand. The other fires when a server player
 * finishes using an item.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.brewing.PlayerBrewedPotionEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * Counts each potion a player takes from a brewing stand and each potion it drinks.
 */
public class AlchemyTracker {
    @SubscribeEvent
    public static void onPotionBrewed(PlayerBrewedPotionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = PlayerStats.get(player);
            stats.setTotalPotionsInteraction(stats.getTotalPotionsInteraction() + 1);
        }
    }

    @SubscribeEvent
    public static void onItemUsed(LivingEntityUseItemEvent.Finish event) {
        // Both checks must hold: an item that is not Items.POTION, or a potion used by a
        // non-player, leaves the total unchanged.
        if (event.getEntity() instanceof ServerPlayer player && event.getItem().is(Items.POTION)) {
            PlayerStats stats = PlayerStats.get(player);
            stats.setTotalPotionsInteraction(stats.getTotalPotionsInteraction() + 1);
        }
    }
}
