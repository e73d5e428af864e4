/*
 * Runs end-to-end tests through the server Main in net.minecraft.server. The mod class is built
 * once onto NeoForge's static event bus, and each test then makes a new Main and feeds it typed
 * lines. capture swaps System.out for a buffer around an action and restores it afterwards, so
 * every assertion reads printed text. Listeners added to the static bus during one test remain for
 * later tests.
 */
package com.example.adstats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The mod's jobs, run as the stand-in server runs them: the mod is built once on the real event
 * bus, and each test has a server of its own that takes the lines a user would type.
 */
class ADStatsTest {
    /**
     * Text printed while the mod was built, kept so commandListsEveryStatAndSkill can check the
     * load message.
     */
    private static String loadOutput;
    /**
     * A fresh Main per test means player data saved at logout in one test cannot reach another.
     */
    private Main server;

    @BeforeAll
    static void loadMod() throws Exception {
        loadOutput = capture(() -> assertTrue(Main.loadMod(ADStats.class.getName())));
    }

    @BeforeEach
    void startServer() {
        server = new Main();
    }

    /**
     * Lines run in order on the same server, so each line sees the state earlier lines left, and
     * everything printed is returned as one string.
     */
    private String run(String... lines) {
        return capture(() -> {
            for (String line : lines) {
                server.handle(line);
            }
        });
    }

    /**
     * Lets capture take actions that throw checked exceptions, which Runnable cannot.
     */
    private interface Action {
        void run() throws Exception;
    }

    private static String capture(Action action) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } catch (Exception e) {
            // Checked exceptions fail the test through this wrap. A failed assertion is an Error,
            // so it skips this catch, and finally still restores the console.
            throw new AssertionError(e);
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }

    // --- the jobs of the mod and its command ---

    @Test
    void commandListsEveryStatAndSkill() {
        assertTrue(loadOutput.contains("ADStats Mod Loaded!"));
        String stats = run("login Alex", "/adstats");
        // A new player shows every stat at level 0, and each stat name in lower case is also a
        // subcommand that lists its skills.
        for (String stat : new String[] {"Health", "Luck", "Speed", "Strength", "Toughness"}) {
            assertTrue(stats.contains("[to Alex] " + stat + " level: 0"), stat);
            String reply = run("/adstats " + stat.toLowerCase());
            assertTrue(reply.contains(stat + " level depends on these skills:"), stat);
        }
        String skills = run("/adstats skills");
        for (String skill : new String[] {"Agility", "Archery", "Fighting", "Defense", "Farming", "Foraging",
                "Mining", "Fishing", "Excavation", "Alchemy", "Enchanting"}) {
            assertTrue(skills.contains(skill + " level: 0"), skill);
            String reply = run("/adstats skills " + skill.toLowerCase());
            assertTrue(reply.contains("Progress: 0%") && reply.contains(skill + " level depends on"), skill);
        }
    }

    @Test
    void attributesAreAppliedOnLoginAndRespawnWithoutStacking() {
        String before = run("login Alex", "hurt 15", "tick 1", "move 10 0 0", "tick 1", "attributes");
        // The later respawn and relog lines must print this same string, so modifiers added twice
        // would show up as changed values.
        String expected = "max_health=21.0 luck=0.0 movement_speed=0.101 attack_damage=1.0 armor_toughness=0.0";
        assertTrue(before.contains(expected), before);
        assertTrue(run("respawn", "respawn", "attributes").contains(expected));
        assertTrue(run("logout", "login Alex", "attributes").contains(expected));
    }

    @Test
    void totalsAreSavedOnLogoutAndReadBackAtTheNextLogin() {
        // Three enchants make total 3, where enchanting level 2 begins. Sam is a different name,
        // so Sam starts with no saved totals.
        run("login Alex", "enchant", "enchant", "enchant", "logout", "login Sam");
        assertTrue(run("/adstats skills enchanting").contains("Enchanting level: 0"));
        assertTrue(run("logout", "login Alex", "/adstats skills enchanting").contains("Enchanting level: 2"));
    }

    @Test
    void aPlayerWhoLoggedOutIsNoLongerHeld() {
        List<WeakReference<Player>> joined = new ArrayList<>();
        // The listener holds only a weak reference, so it does not itself keep Alex reachable.
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, event -> joined.add(new WeakReference<>(event.getEntity())));
        run("login Alex", "tick 1", "enchant", "logout");
        // System.gc is only a request, so it is tried up to ten times. After that, nothing may
        // still refer to the player, including DistanceTracker's position map that tick 1 filled.
        for (int i = 0; i < 10 && joined.get(0).get() != null; i++) {
            System.gc();
        }
        assertNull(joined.get(0).get());
    }

    @Test
    void autosaveComesEvery1200Ticks() {
        run("login Alex", "enchant");
        // Ticks are counted from this server's start: 1199 stay silent, the 1200th prints the
        // autosave line, and the next 1199 are silent again, so the count restarts.
        assertFalse(run("tick 1199").contains("Autosaved"));
        assertTrue(run("tick 1").contains("[ADStats] Autosaved all player stats."));
        assertFalse(run("tick 1199").contains("Autosaved"));
    }

    @Test
    void errorsAnswerAndTheServerGoesOn() {
        // With nobody online, player() throws IllegalStateException and handle prints its message
        // instead of failing.
        assertEquals("No player is logged in; start with: login NAME", run("/adstats").trim());
        // console runs the command with no player, so getPlayerOrException refuses it.
        assertTrue(run("console adstats").contains("A player is needed to run this command"));
        assertTrue(run("login Alex", "/adstats fly").contains("Unknown command: adstats fly"));
        // The server keeps answering after an unknown command.
        assertTrue(run("/adstats skills").contains("Agility level: 0"));
    }

    // --- the trackers ---

    @Test
    void distanceRaisesAgilityAndSpeed() {
        // Moving before the first tick only records (10, 0, 0). Moving back and ticking again adds
        // 10 distance, the agility total where level 1 begins.
        String out = run("login Alex", "move 10 0 0", "tick 1");
        assertFalse(out.contains("Agility level increased"), "the first tick only records the position");
        out = run("move 0 0 0", "tick 1", "attributes");
        assertTrue(out.contains("Agility level increased to 1!"), out);
        assertTrue(out.contains("movement_speed=0.101"), out);
    }

    @Test
    void damageTakenRaisesDefense() {
        // Three damage is the total where defense level 2 begins.
        assertTrue(run("login Alex", "hurt 3").contains("Defense level increased to 2!"));
    }

    @Test
    void meleeDamageRaisesFightingAndArrowDamageArchery() {
        String out = run("login Alex", "hit 1");
        assertTrue(out.contains("Fighting level increased to 1!") && !out.contains("Archery"));
        // The arrow is the direct entity, so this damage counts only as bow damage.
        out = run("shoot 3");
        assertTrue(out.contains("Archery level increased to 2!") && !out.contains("Fighting"));
    }

    @Test
    void blocksCountByBlockFirstThenTool() {
        run("login Alex");
        // A pickaxe on wheat still farms, because the block is checked before the tool.
        assertTrue(run("break wheat pickaxe").contains("Farming level increased to 1!"));
        assertTrue(run("break oak_log pickaxe").contains("Foraging level increased to 1!"));
        assertTrue(run("break stone pickaxe").contains("Mining level increased to 1!"));
        assertTrue(run("break dirt shovel").contains("Excavation level increased to 1!"));
    }

    @Test
    void aBreakThatFitsNoSkillCountsNowhere() {
        // Stone by hand and dirt with an axe match no branch of BlockBreakTracker. Splitting on
        // "level: 0" gives one more piece than there are matches, so 11 means every skill stayed
        // at 0.
        run("login Alex", "break stone hand", "break dirt axe");
        String skills = run("/adstats skills");
        assertEquals(11, skills.split("level: 0").length - 1, skills);
    }

    @Test
    void fishRaiseFishingAndJunkCountsNothing() {
        // A boot carries no fish tag, so the fishing total stays 0.
        assertFalse(run("login Alex", "fish boot").contains("Fishing level"));
        assertTrue(run("fish cod").contains("Fishing level increased to 1!"));
    }

    @Test
    void enchantingRaisesEnchanting() {
        assertTrue(run("login Alex", "enchant").contains("Enchanting level increased to 1!"));
    }

    @Test
    void brewingAndDrinkingRaiseAlchemy() {
        assertTrue(run("login Alex", "brew").contains("Alchemy level increased to 1!"));
        // Brewing made total 1, and two drinks raise it to 3, where alchemy level 2 begins.
        assertTrue(run("drink", "drink").contains("Alchemy level increased to 2!"));
    }
}
