/*
 * Connects the mod to the NeoForge event bus. The constructor subscribes this instance's handlers,
 * the static handlers of the tracker classes and a separate static join listener. Per-player stats
 * live in the PlayerStats cache. The server tick handler writes every online player's cached stats
 * about once a minute of game time, and logout writes that player's entry and then evicts it. On
 * both join and respawn, the five level apply methods run for the player, and the /adstats command
 * tree is added whenever commands are registered.
 */
package com.example.adstats;

import com.example.adstats.commands.ADStatsCommand;
import com.example.adstats.handlers.HealthLevelHandler;
import com.example.adstats.handlers.LuckLevelHandler;
import com.example.adstats.handlers.SpeedLevelHandler;
import com.example.adstats.handlers.StrengthLevelHandler;
import com.example.adstats.handlers.ToughnessLevelHandler;
import com.example.adstats.player.PlayerStats;
import com.example.adstats.trackers.AlchemyTracker;
import com.example.adstats.trackers.BlockBreakTracker;
import com.example.adstats.trackers.DamageDealtTracker;
import com.example.adstats.trackers.DefenseTracker;
import com.example.adstats.trackers.DistanceTracker;
import com.example.adstats.trackers.EnchantingTracker;
import com.example.adstats.trackers.FishingTracker;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod("adstats") // mod id
public class ADStats
{
    public static final String MOD_ID = "adstats";

    public ADStats() {
        // Registering the instance subscribes only its non-static @SubscribeEvent methods, so the
        // static onPlayerJoin is not picked up here; it is added separately below.
        NeoForge.EVENT_BUS.register(this);

        // Passing a Class instead of an instance subscribes only that class's static
        // @SubscribeEvent methods.
        NeoForge.EVENT_BUS.register(AlchemyTracker.class);
        NeoForge.EVENT_BUS.register(BlockBreakTracker.class);
        NeoForge.EVENT_BUS.register(DefenseTracker.class);
        NeoForge.EVENT_BUS.register(DistanceTracker.class);
        NeoForge.EVENT_BUS.register(DamageDealtTracker.class);
        NeoForge.EVENT_BUS.register(EnchantingTracker.class);
        NeoForge.EVENT_BUS.register(FishingTracker.class);

        // addListener works out the event type from the method's parameter, so onPlayerJoin needs
        // no annotation.
        NeoForge.EVENT_BUS.addListener(ADStats::onPlayerJoin);

        System.out.println("ADStats Mod Loaded!");
    }

    // Command registration event
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // The whole tree is built again from ADStatsCommand each time this event fires, including
        // on a command reload.
        event.getDispatcher().register(ADStatsCommand.register());
    }

    /**
     * Writes the cached stats to storage on logout so progress since the last autosave is kept,
     * then drops them from the cache so the player who left is not held.
     */
    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The order matters here: the entry is written out before it is dropped from the
            // cache.
            PlayerStats.saveCached(player);
            PlayerStats.removeCached(player);
        }
    }

    /**
     * This field is static and shared by every tick, so one timer serves the whole server. Because
     * it starts at 0, the first save happens once overworld game time reaches 1200.
     */
    private static long lastSaveTime = 0L;

    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        MinecraftServer server = event.getServer();
        long currentTime = server.overworld().getGameTime(); // 20 ticks = 1 second

        // Example: with lastSaveTime 1200 and game time 2399 the gap is 1199, so nothing happens.
        // At 2400 the gap is 1200, every online player is saved and lastSaveTime becomes 2400.
        if (currentTime - lastSaveTime >= 1200) { // every 60 seconds
            lastSaveTime = currentTime;

            // Only players online at this tick are saved; players who left were already written
            // out on logout.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                PlayerStats.saveCached(player);
            }
            System.out.println("[ADStats] Autosaved all player stats.");
        }
    }

    // Handle respawn event
    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The respawned player is a new entity, so whatever the apply methods set on the
            // previous body has to be set again, in the same order as on join.
            HealthLevelHandler.applyHealthLevel(player);
            LuckLevelHandler.applyLuckLevel(player);
            SpeedLevelHandler.applySpeedLevel(player);
            StrengthLevelHandler.applyStrengthLevel(player);
            ToughnessLevelHandler.applyToughnessLevel(player);
        }
    }

    // Handle player join event
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Apply all stat levels on join
            HealthLevelHandler.applyHealthLevel(player);
            LuckLevelHandler.applyLuckLevel(player);
            SpeedLevelHandler.applySpeedLevel(player);
            StrengthLevelHandler.applyStrengthLevel(player);
            ToughnessLevelHandler.applyToughnessLevel(player);
        }
    }
}
