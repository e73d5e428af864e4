/*
 * Adds one to a server player's items-enchanted total in PlayerStats each time
 * PlayerEnchantItemEvent fires for it, however many enchantments or levels the enchant gave.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;

/**
 * Counts each item a player enchants on the enchanting table.
 */
public class EnchantingTracker {
    @SubscribeEvent
    public static void onEnchantItem(PlayerEnchantItemEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = PlayerStats.get(player);
            stats.setTotalItemsEnchanted(stats.getTotalItemsEnchanted() + 1);
        }
    }
}
