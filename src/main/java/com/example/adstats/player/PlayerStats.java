/*
 * Tracks eleven per-player activity totals, turns each into a logarithmic skill level, and
 * combines skills into derived stats that the handler classes turn into attribute modifiers. A
 * setter reads the affected skill level, stores the new total and, on any level change, messages
 * the player and reruns the handlers fed by that skill. Each handler reads back through get, so it
 * sees the update when this object is the cached one. Instances come from get, which loads totals
 * from the player's persistent data once per player; saveCached writes them back and removeCached
 * forgets them.
 */
package com.example.adstats.player;

import com.example.adstats.handlers.HealthLevelHandler;
import com.example.adstats.handlers.LuckLevelHandler;
import com.example.adstats.handlers.SpeedLevelHandler;
import com.example.adstats.handlers.StrengthLevelHandler;
import com.example.adstats.handlers.ToughnessLevelHandler;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerStats {
    /**
     * Owner used for chat messages and handler calls. Only privateGet assigns it, so a setter that
     * changes a level needs an instance obtained through get.
     */
    private ServerPlayer player;

    /**
     * Distance and damage totals are doubles and counts are ints. All start at zero, and
     * loadNBTData replaces them from saved data.
     */
    private double totalDistanceTraveled = 0.0D;
    private double totalDamageTaken = 0.0D;
    private double totalDamageDealt = 0.0D;
    private double totalDamageDealtByBow = 0.0D;
    private int totalFishCaught = 0;
    private int totalBlocksFarmed = 0;
    private int totalBlocksForaged = 0;
    private int totalBlocksMined = 0;
    private int totalBlocksExcavated = 0;
    private int totalPotionsInteraction = 0;
    private int totalItemsEnchanted = 0;

    /**
     * Leaves player null; nothing but privateGet fills it in.
     */
    public PlayerStats() {
        // Default constructor, fields set inline
    }

    // --------------------------------------------------
    // Getters & Setters with level-up checks
    // --------------------------------------------------

    public double getTotalDistanceTraveled() {
        return totalDistanceTraveled;
    }

    /**
     * The level is read before and after the store, so only a change of level, up or down, sends
     * the message and reapplies speed. Agility feeds the speed stat alone.
     */
    public void setTotalDistanceTraveled(double v) {
        int oldLevel = getAgilityLevel();
        this.totalDistanceTraveled = v;
        // Prints on every call, not only when the level changes.
        System.out.println("Total distance traveled: " + totalDistanceTraveled);
        int newLevel = getAgilityLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Agility level increased to " + newLevel + "!"));
            SpeedLevelHandler.applySpeedLevel(this.player);
        }
    }

    public double getTotalDamageTaken() {
        return totalDamageTaken;
    }

    /**
     * Defense feeds both the health and the toughness averages, so both modifiers are rebuilt.
     */
    public void setTotalDamageTaken(double v) {
        int oldLevel = getDefenseLevel();
        this.totalDamageTaken = v;
        int newLevel = getDefenseLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Defense level increased to " + newLevel + "!"));
            HealthLevelHandler.applyHealthLevel(this.player);
            ToughnessLevelHandler.applyToughnessLevel(this.player);
        }
    }

    public double getTotalDamageDealt() {
        return totalDamageDealt;
    }

    /**
     * Fighting and archery both feed the strength average, so each of their setters reapplies
     * strength.
     */
    public void setTotalDamageDealt(double v) {
        int oldLevel = getFightingLevel();
        this.totalDamageDealt = v;
        int newLevel = getFightingLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Fighting level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
        }
    }

    public double getTotalDamageDealtByBow() {
        return totalDamageDealtByBow;
    }

    public void setTotalDamageDealtByBow(double v) {
        int oldLevel = getArcheryLevel();
        this.totalDamageDealtByBow = v;
        int newLevel = getArcheryLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Archery level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
        }
    }

    public int getTotalFishCaught() {
        return totalFishCaught;
    }

    /**
     * Fishing feeds both the health and the luck averages, so both handlers rerun here.
     */
    public void setTotalFishCaught(int v) {
        int oldLevel = getFishingLevel();
        this.totalFishCaught = v;
        int newLevel = getFishingLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Fishing level increased to " + newLevel + "!"));
            HealthLevelHandler.applyHealthLevel(this.player);
            LuckLevelHandler.applyLuckLevel(this.player);
        }
    }

    public int getTotalBlocksFarmed() {
        return totalBlocksFarmed;
    }

    /**
     * Farming feeds both strength and health.
     */
    public void setTotalBlocksFarmed(int v) {
        int oldLevel = getFarmingLevel();
        this.totalBlocksFarmed = v;
        int newLevel = getFarmingLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Farming level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
            HealthLevelHandler.applyHealthLevel(this.player);
        }
    }

    public int getTotalBlocksForaged() {
        return totalBlocksForaged;
    }

    /**
     * Foraging feeds both strength and toughness.
     */
    public void setTotalBlocksForaged(int v) {
        int oldLevel = getForagingLevel();
        this.totalBlocksForaged = v;
        int newLevel = getForagingLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Foraging level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
            ToughnessLevelHandler.applyToughnessLevel(this.player);
        }
    }

    public int getTotalBlocksMined() {
        return totalBlocksMined;
    }

    /**
     * Mining feeds both luck and toughness.
     */
    public void setTotalBlocksMined(int v) {
        int oldLevel = getMiningLevel();
        this.totalBlocksMined = v;
        int newLevel = getMiningLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Mining level increased to " + newLevel + "!"));
            LuckLevelHandler.applyLuckLevel(this.player);
            ToughnessLevelHandler.applyToughnessLevel(this.player);
        }
    }

    public int getTotalBlocksExcavated() {
        return totalBlocksExcavated;
    }

    /**
     * Excavation feeds strength, the only modifier rebuilt here.
     */
    public void setTotalBlocksExcavated(int v) {
        int oldLevel = getExcavationLevel();
        this.totalBlocksExcavated = v;
        int newLevel = getExcavationLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Excavation level increased to " + newLevel + "!"));
            StrengthLevelHandler.applyStrengthLevel(this.player);
        }
    }

    public int getTotalPotionsInteraction() {
        return totalPotionsInteraction;
    }

    /**
     * Alchemy feeds health, the only modifier rebuilt here.
     */
    public void setTotalPotionsInteraction(int v) {
        int oldLevel = getAlchemyLevel();
        this.totalPotionsInteraction = v;
        int newLevel = getAlchemyLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Alchemy level increased to " + newLevel + "!"));
            HealthLevelHandler.applyHealthLevel(this.player);
        }
    }

    public int getTotalItemsEnchanted() {
        return totalItemsEnchanted;
    }

    /**
     * Enchanting feeds luck, the only modifier rebuilt here.
     */
    public void setTotalItemsEnchanted(int v) {
        int oldLevel = getEnchantingLevel();
        this.totalItemsEnchanted = v;
        int newLevel = getEnchantingLevel();
        if (oldLevel != newLevel) {
            player.sendSystemMessage(Component.literal("Enchanting level increased to " + newLevel + "!"));
            LuckLevelHandler.applyLuckLevel(this.player);
        }
    }

    // --------------------------------------------------
    // Logarithmic level methods
    // Level = floor(log2(total+1))
    // Progress = percent from current level's threshold to next level's threshold
    // --------------------------------------------------

    // ARCHERY (BOW DAMAGE)
    public int getArcheryLevel() {
        // Level n covers totals from 2^n − 1 up to just below 2^(n+1) − 1, so each level needs
        // about twice the total of the one before. Example: 10 bow damage gives log2(11) ≈ 3.46,
        // which is level 3, and zero gives log2(1) = 0.
        return (int) Math.floor(Math.log(totalDamageDealtByBow + 1) / Math.log(2));
    }
    /**
     * Places the total within its level's band and clamps it to 0–100, which also absorbs
     * floating-point rounding at band edges. Example: a total of 10 at level 3 gives the band
     * 7–15, and (10 − 7) / 8 = 0.375 is returned as 37 after truncation.
     */
    public int getArcheryLevelProgress() {
        int level = getArcheryLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalDamageDealtByBow - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // FIGHTING (MELEE DAMAGE)
    public int getFightingLevel() {
        // Same formula as archery, applied to melee damage. Every level and progress method below
        // except agility uses it unchanged.
        return (int) Math.floor(Math.log(totalDamageDealt + 1) / Math.log(2));
    }
    public int getFightingLevelProgress() {
        int level = getFightingLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalDamageDealt - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // DEFENSE (DAMAGE TAKEN)
    public int getDefenseLevel() {
        return (int) Math.floor(Math.log(totalDamageTaken + 1) / Math.log(2));
    }
    public int getDefenseLevelProgress() {
        int level = getDefenseLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalDamageTaken - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // FARMING
    public int getFarmingLevel() {
        // The int counter plus one is widened to double for Math.log, so count-based skills follow
        // the same thresholds as damage-based ones.
        return (int) Math.floor(Math.log(totalBlocksFarmed + 1) / Math.log(2));
    }
    public int getFarmingLevelProgress() {
        int level = getFarmingLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalBlocksFarmed - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // FORAGING
    public int getForagingLevel() {
        return (int) Math.floor(Math.log(totalBlocksForaged + 1) / Math.log(2));
    }
    public int getForagingLevelProgress() {
        int level = getForagingLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalBlocksForaged - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // MINING
    public int getMiningLevel() {
        return (int) Math.floor(Math.log(totalBlocksMined + 1) / Math.log(2));
    }
    public int getMiningLevelProgress() {
        int level = getMiningLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalBlocksMined - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // FISHING
    public int getFishingLevel() {
        return (int) Math.floor(Math.log(totalFishCaught + 1) / Math.log(2));
    }
    public int getFishingLevelProgress() {
        int level = getFishingLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalFishCaught - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // EXCAVATION
    public int getExcavationLevel() {
        return (int) Math.floor(Math.log(totalBlocksExcavated + 1) / Math.log(2));
    }
    public int getExcavationLevelProgress() {
        int level = getExcavationLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalBlocksExcavated - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // AGILITY (DISTANCE TRAVELED)
    public int getAgilityLevel() {
        // Distance is divided by 10 before the log, so level n starts at 10·(2^n − 1) distance.
        // Example: 100 distance gives log2(11) ≈ 3.46, which is level 3.
        return (int) Math.floor(Math.log(totalDistanceTraveled / 10.0 + 1) / Math.log(2));
    }
    public int getAgilityLevelProgress() {
        int level = getAgilityLevel();
        // Band edges are scaled by the same factor of 10. At level 3 the band is 70–150, so 100
        // distance gives 30 / 80 = 0.375, returned as 37.
        double minDistance = 10.0 * (Math.pow(2, level) - 1);
        double maxDistance = 10.0 * (Math.pow(2, level + 1) - 1);
        double progress = (totalDistanceTraveled - minDistance) / (maxDistance - minDistance);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // ALCHEMY (POTIONS)
    public int getAlchemyLevel() {
        return (int) Math.floor(Math.log(totalPotionsInteraction + 1) / Math.log(2));
    }
    public int getAlchemyLevelProgress() {
        int level = getAlchemyLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalPotionsInteraction - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // ENCHANTING
    public int getEnchantingLevel() {
        return (int) Math.floor(Math.log(totalItemsEnchanted + 1) / Math.log(2));
    }
    public int getEnchantingLevelProgress() {
        int level = getEnchantingLevel();
        double minTotal = Math.pow(2, level) - 1;
        double maxTotal = Math.pow(2, level + 1) - 1;
        double progress = (totalItemsEnchanted - minTotal) / (maxTotal - minTotal);
        return (int) (Math.max(0, Math.min(1, progress)) * 100);
    }

    // --------------------------------------------------
    // Derived Stats
    // --------------------------------------------------
    public int getStrengthLevel() {
        // Add 5 levels: Fighting (melee) + Archery (bow) + Farming + Foraging + Excavation, then divide by 5
        return (getFightingLevel() + getArcheryLevel() + getFarmingLevel() + getForagingLevel() + getExcavationLevel()) / 5;
    }
    /**
     * Integer division truncates, so levels 1, 1, 1 and 0 sum to 3 and give health 0. The four
     * skill levels must total at least 4 for the first point; HealthLevelHandler adds this value
     * to max health.
     */
    public int getHealthLevel() {
        // Defense + Farming + Fishing + Alchemy, then average
        return (getDefenseLevel() + getFarmingLevel() + getFishingLevel() + getAlchemyLevel()) / 4;
    }
    /**
     * Truncating average of three levels. Example: levels 2, 2 and 1 give 5 / 3 = 1.
     */
    public int getRegenerationLevel() {
        // Fighting + Excavation + Agility, then average
        return (getFightingLevel() + getExcavationLevel() + getAgilityLevel()) / 3;
    }
    public int getCritChanceLevel() {
        // Based solely on Archery
        return getArcheryLevel();
    }
    public int getCritDamageLevel() {
        // Based on melee Fighting
        return getFightingLevel();
    }
    /**
     * SpeedLevelHandler reads this, so the speed bonus tracks agility directly with no averaging.
     */
    public int getSpeedLevel() {
        // Based on Agility
        return getAgilityLevel();
    }
    /**
     * Truncating average read by LuckLevelHandler as a flat luck bonus. Example: levels 4, 0 and 0
     * give 1.
     */
    public int getLuckLevel() {
        // Mining + Fishing + Enchanting, then average
        return (getMiningLevel() + getFishingLevel() + getEnchantingLevel()) / 3;
    }
    /**
     * Truncating average read by ToughnessLevelHandler as a 10%-per-level multiplier.
     */
    public int getToughnessLevel() {
        // Defense + Foraging + Mining, then average
        return (getDefenseLevel() + getForagingLevel() + getMiningLevel()) / 3;
    }

    // --------------------------------------------------
    // NBT Save / Load
    // --------------------------------------------------
    public void saveNBTData(CompoundTag tag) {
        // The key strings must match those in loadNBTData exactly, or a renamed key loads as zero.
        // Writing into the given tag overwrites earlier values under the same keys.
        tag.putDouble("totalDistanceTraveled", totalDistanceTraveled);
        tag.putDouble("totalDamageTaken", totalDamageTaken);
        tag.putDouble("totalDamageDealt", totalDamageDealt);
        tag.putDouble("totalDamageDealtByBow", totalDamageDealtByBow);
        tag.putInt("totalFishCaught", totalFishCaught);
        tag.putInt("totalBlocksFarmed", totalBlocksFarmed);
        tag.putInt("totalBlocksForaged", totalBlocksForaged);
        tag.putInt("totalBlocksMined", totalBlocksMined);
        tag.putInt("totalBlocksExcavated", totalBlocksExcavated);
        tag.putInt("totalPotionsInteraction", totalPotionsInteraction);
        tag.putInt("totalItemsEnchanted", totalItemsEnchanted);
    }

    public void loadNBTData(CompoundTag tag) {
        // Missing keys fall back to 0, so a player with no saved data starts at level 0 in every
        // skill. Fields are assigned directly rather than through the setters, so loading sends no
        // messages and applies no modifiers.
        this.totalDistanceTraveled = tag.getDoubleOr("totalDistanceTraveled",0.0);
        this.totalDamageTaken = tag.getDoubleOr("totalDamageTaken",0.0);
        this.totalDamageDealt = tag.getDoubleOr("totalDamageDealt",0.0);
        this.totalDamageDealtByBow = tag.getDoubleOr("totalDamageDealtByBow",0.0);
        this.totalFishCaught = tag.getIntOr("totalFishCaught",0);
        this.totalBlocksFarmed = tag.getIntOr("totalBlocksFarmed",0);
        this.totalBlocksForaged = tag.getIntOr("totalBlocksForaged",0);
        this.totalBlocksMined = tag.getIntOr("totalBlocksMined",0);
        this.totalBlocksExcavated = tag.getIntOr("totalBlocksExcavated",0);
        this.totalPotionsInteraction = tag.getIntOr("totalPotionsInteraction",0);
        this.totalItemsEnchanted = tag.getIntOr("totalItemsEnchanted",0);
    }

    // --------------------------------------------------
    // Static cached access and saving
    // --------------------------------------------------
    private static PlayerStats privateGet(ServerPlayer player) {
        // Cache loader for get: binds the player and reads the totals from the player's persistent
        // data tag, the same tag that save writes to.
        PlayerStats stats = new PlayerStats();
        stats.player = player;
        CompoundTag tag = player.getPersistentData();
        stats.loadNBTData(tag);
        return stats;
    }

    /**
     * Writes to the given player's tag, which need not belong to this.player.
     */
    public void save(ServerPlayer player) {
        CompoundTag tag = player.getPersistentData();
        saveNBTData(tag);
    }

    /**
     * Keyed by the player object itself, so one instance per player is shared by every caller of
     * get until removeCached drops it at logout.
     */
    private static final Map<ServerPlayer, PlayerStats> statsCache = new HashMap<>();

    /**
     * computeIfAbsent runs privateGet only on first access. Later calls return the same instance,
     * so later changes to the persistent tag are not re-read until removeCached drops the entry.
     */
    public static PlayerStats get(ServerPlayer player) {
        return statsCache.computeIfAbsent(player, PlayerStats::privateGet);
    }

    /**
     * Does nothing for a player never fetched through get, since no totals are held in memory to
     * write.
     */
    public static void saveCached(ServerPlayer player) {
        PlayerStats stats = statsCache.get(player);
        if (stats != null) {
            stats.save(player);
        }
    }

    /**
     * Drops the entry without saving, so call saveCached first or any totals changed since the
     * last save are lost. The next get reloads from the persistent tag.
     */
    public static void removeCached(ServerPlayer player) {
        statsCache.remove(player);
    }
}
