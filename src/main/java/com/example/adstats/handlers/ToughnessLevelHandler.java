/*
 * Converts the derived toughness level into a 10%-per-level multiplier on armor toughness,
 * replacing any earlier modifier under the same id.
 */
package com.example.adstats.handlers;

import com.example.adstats.player.PlayerStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ToughnessLevelHandler {
    public static void applyToughnessLevel(ServerPlayer player) {
        PlayerStats stats = PlayerStats.get(player);
        int toughnessLevel = stats.getToughnessLevel();
        AttributeInstance attribute = player.getAttribute(Attributes.ARMOR_TOUGHNESS);
        if (attribute == null) return;

        attribute.removeModifier(ResourceLocation.fromNamespaceAndPath("adstats","toughness-level"));

        // ADD_MULTIPLIED_TOTAL scales the total, so level 2 gives 0.2 and multiplies armor
        // toughness by 1.2. With no toughness from armor, 0 × 1.2 stays 0 and the bonus has no
        // effect.
        double multiplier = 0.1 * toughnessLevel;

        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("adstats", "toughness-level");
        AttributeModifier modifier = new AttributeModifier(
                loc,
                multiplier,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );
        attribute.addPermanentModifier(modifier);
    }
}
