/*
 * Applies the derived luck level from the cached PlayerStats as a flat bonus to the player's luck
 * attribute, one point per level. The old modifier is removed by id first, so each call replaces
 * it rather than adding another.
 */
package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class LuckLevelHandler {
    public static void applyLuckLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int luckLevel = stats.getLuckLevel();
        AttributeInstance attribute = player.getAttribute(Attributes.LUCK);
        // Returns without touching any modifier if the player has no luck attribute.
        if (attribute == null) return;

        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats","luck-level"));

        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("adstats", "luck-level");
        AttributeModifier modifier = new AttributeModifier(
                loc,
                luckLevel,
                AttributeModifier.Operation.ADD_VALUE
        );
        attribute.addPermanentModifier(modifier);
    }
}
