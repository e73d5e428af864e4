/*
 * Converts the derived strength level into a percentage boost on attack damage, applied to the
 * final attribute value after other modifiers. Several setters in PlayerStats call this, and
 * removing the old modifier by id first keeps repeated calls from stacking.
 */
package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class StrengthLevelHandler {
    public static void applyStrengthLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int strengthLevel = stats.getStrengthLevel();

        AttributeInstance attribute = player.getAttribute(Attributes.ATTACK_DAMAGE);
        if (attribute == null) return;

        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats","strength-level"));

        // Multiplier = 1% per level
        double multiplier = 0.01 * strengthLevel;

        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("adstats", "strength-level");
        AttributeModifier modifier = new AttributeModifier(
                loc,
                multiplier,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );
        // Example: strength level 3 gives 0.03, so total attack damage is multiplied by 1.03.
        attribute.addPermanentModifier(modifier);
    }
}
