/*
 * Checks PlayerStats on totals loaded from a CompoundTag through loadNBTData, covering level and
 * progress at thresholds and stats averaged from skill levels.
 */
package com.example.adstats.player;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

/**
 * The rules that levels and stats follow, on totals loaded from saved data.
 */
class PlayerStatsTest {
    private static PlayerStats load(CompoundTag tag) {
        PlayerStats stats = new PlayerStats();
        stats.loadNBTData(tag);
        return stats;
    }

    @Test
    void levelsAndProgressAtTheThresholds() {
        // Each row is total, level, progress percent. Level n begins at total 2^n − 1, so 1, 3 and
        // 7 open levels 1 to 3. Total 6 is 3 of the 4 steps from 3 to 7, giving 75.
        int[][] totalLevelProgress = {{0, 0, 0}, {1, 1, 0}, {2, 1, 50}, {3, 2, 0}, {5, 2, 50}, {6, 2, 75}, {7, 3, 0}};
        for (int[] row : totalLevelProgress) {
            CompoundTag tag = new CompoundTag();
            tag.putInt("totalBlocksMined", row[0]);
            // Distance is set to ten per block mined, so agility, which needs ten distance per
            // unit, must match the mining level and progress.
            tag.putDouble("totalDistanceTraveled", 10.0 * row[0]);
            PlayerStats stats = load(tag);
            assertEquals(row[1], stats.getMiningLevel(), "mined " + row[0]);
            assertEquals(row[2], stats.getMiningLevelProgress(), "mined " + row[0]);
            assertEquals(row[1], stats.getAgilityLevel(), "distance " + 10 * row[0]);
            assertEquals(row[2], stats.getAgilityLevelProgress(), "distance " + 10 * row[0]);
        }
    }

    @Test
    void statsAverageTheirSkillsAndTruncate() {
        CompoundTag tag = new CompoundTag();
        tag.putDouble("totalDamageDealtByBow", 1);   // archery 1
        tag.putDouble("totalDamageDealt", 3);        // fighting 2
        tag.putDouble("totalDamageTaken", 7);        // defense 3
        tag.putInt("totalBlocksFarmed", 15);         // farming 4
        tag.putInt("totalBlocksForaged", 31);        // foraging 5
        tag.putInt("totalBlocksMined", 3);           // mining 2
        tag.putInt("totalFishCaught", 3);            // fishing 2
        tag.putInt("totalBlocksExcavated", 15);      // excavation 4
        tag.putDouble("totalDistanceTraveled", 30);  // agility 2
        tag.putInt("totalPotionsInteraction", 1);    // alchemy 1
        tag.putInt("totalItemsEnchanted", 15);       // enchanting 4
        PlayerStats stats = load(tag);
        // Each stat averages the levels of its skills and drops the fraction, so five skills
        // summing to 16 give 16 / 5 = 3.
        assertEquals(3, stats.getStrengthLevel());   // 16 / 5
        assertEquals(2, stats.getHealthLevel());     // 10 / 4
        assertEquals(2, stats.getLuckLevel());       // 8 / 3
        assertEquals(2, stats.getSpeedLevel());
        assertEquals(3, stats.getToughnessLevel());  // 10 / 3
    }
}
