package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Adds the damage a player deals to damage dealt by bow when an arrow hit, else to damage dealt.
 */
public class DamageDealtTracker {
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Post event) {
        // getEntity is whoever caused the damage, so a player's own arrow still credits that
        // player. getDirectEntity is the arrow itself.
        if (event.getSource().getEntity() instanceof ServerPlayer player) {
            PlayerStats stats = PlayerStats.get(player);
            if (event.getSource().getDirectEntity() instanceof AbstractArrow) {
                // Tridents extend AbstractArrow, so their hits also count as bow damage. Post
                // gives the damage left after reductions.
                stats.setTotalDamageDealtByBow(stats.getTotalDamageDealtByBow() + event.getNewDamage());
            } else {
                stats.setTotalDamageDealt(stats.getTotalDamageDealt() + event.getNewDamage());
            }
        }
    }
}
