/*
 * Listens for damage already applied to a living entity and, when the victim is a server player,
 * adds the applied amount from getNewDamage to that player's damage-taken total in PlayerStats.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Adds the damage a player takes to its damage taken.
 */
public class DefenseTracker {
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = PlayerStats.get(player);
            stats.setTotalDamageTaken(stats.getTotalDamageTaken() + event.getNewDamage());
        }
    }
}
