/*
 * Converts the agility-based speed level into a percentage boost on movement speed, 1% per level,
 * applied to the final attribute value. Removing the previous modifier by id first lets the method
 * rerun on every agility change without stacking.
 */
package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SpeedLevelHandler {
    public static void applySpeedLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int speedLevel = stats.getSpeedLevel();
        AttributeInstance attribute = player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (attribute == null) return;

        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats","speed-level"));

        // Example: level 5 gives 0.05, and ADD_MULTIPLIED_TOTAL multiplies the total speed by
        // 1.05.
        double multiplier = 0.01 * speedLevel;

        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("adstats", "speed-level");
        AttributeModifier modifier = new AttributeModifier(
                loc,
                multiplier,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );
        attribute.addPermanentModifier(modifier);
    }
}
