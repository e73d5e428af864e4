/*
 * Turns the player's derived health level from the cached PlayerStats into a flat max-health bonus
 * of one point per level. The old modifier is removed by its id before a new one is added, so
 * repeated calls on each level change replace the bonus instead of stacking it.
 */
package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HealthLevelHandler {
    public static void applyHealthLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int healthLevel = stats.getHealthLevel();
        AttributeInstance attribute = player.getAttribute(Attributes.MAX_HEALTH);
        if (attribute == null) return;

        // Remove previous modifier (if any)
        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats","health-level"));

        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("adstats", "health-level");
        AttributeModifier modifier = new AttributeModifier(
                loc,
                healthLevel,
                AttributeModifier.Operation.ADD_VALUE
        );
        // Example: health level 3 adds 3 to max health, which is one and a half hearts.
        attribute.addPermanentModifier(modifier);
    }
}
