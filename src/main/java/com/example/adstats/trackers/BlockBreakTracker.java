package com.example.adstats.trackers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Counts each block a player breaks toward one skill at most: crops are farmed, logs foraged, and
 * other blocks mined with a pickaxe or excavated with a shovel.
 */
public class BlockBreakTracker {
    /**
     * A break whose block is neither crop nor log, with neither pickaxe nor shovel in hand, counts
     * toward nothing.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player) {
            PlayerStats stats = PlayerStats.get(player);
            BlockState state = event.getState();
            // Only the main hand is read, so a tool held in the off hand is ignored.
            ItemStack tool = player.getMainHandItem();

            // The block decides first, then the tool, so a log broken with a pickaxe is foraged.
            if (state.is(BlockTags.CROPS)) {
                stats.setTotalBlocksFarmed(stats.getTotalBlocksFarmed() + 1);
            } else if (state.is(BlockTags.LOGS)) {
                stats.setTotalBlocksForaged(stats.getTotalBlocksForaged() + 1);
            } else if (tool.is(ItemTags.PICKAXES)) {
                stats.setTotalBlocksMined(stats.getTotalBlocksMined() + 1);
            } else if (tool.is(ItemTags.SHOVELS)) {
                stats.setTotalBlocksExcavated(stats.getTotalBlocksExcavated() + 1);
            }
        }
    }
}
