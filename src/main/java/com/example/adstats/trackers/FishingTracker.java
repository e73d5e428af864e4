/*
 * On each fishing catch by a server player, sums the stack counts of the drops tagged as fish and
 * adds that sum to its fish total. A catch without fish writes the total back unchanged.
 */
package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

/**
 * Adds the fish in each catch to fish caught. Other catches, such as junk, count nothing.
 */
public class FishingTracker {
    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            int fishCaught = 0;
            for (ItemStack stack : event.getDrops()) {
                if (stack.is(ItemTags.FISHES)) {
                    // Stack size counts, so one drop of two cod adds 2.
                    fishCaught += stack.getCount();
                }
            }
            PlayerStats stats = PlayerStats.get(player);
            stats.setTotalFishCaught(stats.getTotalFishCaught() + fishCaught);
        }
    }
}
