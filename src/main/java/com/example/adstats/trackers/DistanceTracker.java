/*
 * On each post-tick of a server player, compares its position with the one stored at its previous
 * tick and adds the straight-line gap to its distance traveled. Positions live in a static map
 * keyed by the player object. The first tick fills the map and logout clears it, so the map does
 * not hold logged-out players.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Adds the distance each player moved since its previous tick to its distance traveled.
 */
public class DistanceTracker {
    private static final Map<ServerPlayer, Vec3> lastPositions = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Vec3 position = player.position();
            // The first tick of a player only records where it stands.
            Vec3 lastPosition = lastPositions.put(player, position);
            if (lastPosition == null) return;

            double distance = position.distanceTo(lastPosition);
            // Standing still leaves PlayerStats untouched, while a teleport counts its whole jump,
            // since any change of position is added.
            if (distance > 0) {
                PlayerStats stats = PlayerStats.get(player);
                stats.setTotalDistanceTraveled(stats.getTotalDistanceTraveled() + distance);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        lastPositions.remove(event.getEntity());
    }
}
