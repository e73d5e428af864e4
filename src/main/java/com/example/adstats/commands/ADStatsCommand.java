/*
 * Builds the Brigadier tree for the /adstats command, which lets a player read their own stat and
 * skill levels. Every handler follows the same steps: take the executing player from the command
 * source, look up that player's PlayerStats, send a framed block of system messages, and return 1.
 * The root prints the five stat levels and the skills node prints all eleven skill levels. Each
 * node under skills prints one skill's level, its progress as a percentage, and what earns it. The
 * five stat nodes under the root print the level and the skills it is listed as depending on.
 * Nothing here changes any stored value.
 */
package com.example.adstats.commands;

import com.example.adstats.player.PlayerStats;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds only a static factory, and no state is kept between command runs.
 */
public class ADStatsCommand {
    /**
     * Returns an unbuilt builder; the caller hands it to the dispatcher's register, which builds
     * the node tree and adds it.
     */
    public static LiteralArgumentBuilder<CommandSourceStack> register() {
        // This root literal's own executes handler runs for a bare /adstats with no further
        // arguments.
        return Commands.literal("adstats")
                .executes(ctx -> {
                    // getPlayerOrException throws a CommandSyntaxException when the source is not
                    // a player, such as the server console or a command block. Brigadier then
                    // reports the command as failed and the rest of the handler does not run.
                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                    // Stats are looked up at execution time, so the reply shows the values held
                    // for the player at that moment, not when the tree was built.
                    PlayerStats playerStats = PlayerStats.get(player);

                    // The same divider opens and closes every reply in this tree.
                    player.sendSystemMessage(Component.literal("<-------------------->"));
                    // Each getter's result is joined to its label by string concatenation, so it
                    // prints in the default string form of whatever type the getter returns.
                    player.sendSystemMessage(Component.literal("Health level: " + playerStats.getHealthLevel()));
                    player.sendSystemMessage(Component.literal("Luck level: " + playerStats.getLuckLevel()));
                    player.sendSystemMessage(Component.literal("Speed level: " + playerStats.getSpeedLevel()));
                    player.sendSystemMessage(Component.literal("Strength level: " + playerStats.getStrengthLevel()));
                    player.sendSystemMessage(Component.literal("Toughness level: " + playerStats.getToughnessLevel()));
                    player.sendSystemMessage(Component.literal("<-------------------->"));

                    // Brigadier passes this value back as the command's result; every handler in
                    // this tree returns 1 unconditionally.
                    return 1;
                })
                .then(Commands.literal("skills")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            // Each handler repeats the lookup on its own, and no PlayerStats
                            // object is shared between the lambdas.
                            PlayerStats playerStats = PlayerStats.get(player);

                            player.sendSystemMessage(Component.literal("<-------------------->"));
                            // This lists all eleven skills, in a different order from the child
                            // nodes defined below. Adding a skill means adding a line here as well
                            // as a new child node.
                            player.sendSystemMessage(Component.literal("Archery level: " + playerStats.getArcheryLevel()));
                            player.sendSystemMessage(Component.literal("Fighting level: " + playerStats.getFightingLevel()));
                            player.sendSystemMessage(Component.literal("Defense level: " + playerStats.getDefenseLevel()));
                            player.sendSystemMessage(Component.literal("Farming level: " + playerStats.getFarmingLevel()));
                            player.sendSystemMessage(Component.literal("Foraging level: " + playerStats.getForagingLevel()));
                            player.sendSystemMessage(Component.literal("Mining level: " + playerStats.getMiningLevel()));
                            player.sendSystemMessage(Component.literal("Fishing level: " + playerStats.getFishingLevel()));
                            player.sendSystemMessage(Component.literal("Excavation level: " + playerStats.getExcavationLevel()));
                            player.sendSystemMessage(Component.literal("Agility level: " + playerStats.getAgilityLevel()));
                            player.sendSystemMessage(Component.literal("Alchemy level: " + playerStats.getAlchemyLevel()));
                            player.sendSystemMessage(Component.literal("Enchanting level: " + playerStats.getEnchantingLevel()));
                            player.sendSystemMessage(Component.literal("<-------------------->"));

                            return 1;
                        })
                        .then(Commands.literal("agility")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Agility level: " + playerStats.getAgilityLevel()));
                                    // The progress value is concatenated straight into the text
                                    // with a percent sign after it. Nothing here rounds or
                                    // range-checks it, so the player sees exactly what the getter
                                    // returns.
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getAgilityLevelProgress() + "%"));
                                    // This explanation is a fixed sentence and is not checked
                                    // against what any tracker actually counts.
                                    player.sendSystemMessage(Component.literal("Agility level depends on distance traveled"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("archery")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Archery level: " + playerStats.getArcheryLevel()));
                                    // Same level-then-progress pattern as agility; only the
                                    // getters and the closing sentence differ.
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getArcheryLevelProgress() + "%"));
                                    player.sendSystemMessage(Component.literal("Archery level depends on damage dealt with arrows"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("fighting")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Fighting level: " + playerStats.getFightingLevel()));
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getFightingLevelProgress() + "%"));
                                    // The player cannot tell from this wording how fighting
                                    // differs from archery, whose sentence names arrows
                                    // specifically.
                                    player.sendSystemMessage(Component.literal("Fighting level depends on damage dealt"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("defense")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Defense level: " + playerStats.getDefenseLevel()));
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getDefenseLevelProgress() + "%"));
                                    // Defense appears in both the health and the toughness
                                    // dependency lists printed by the stat nodes further down.
                                    player.sendSystemMessage(Component.literal("Defense level depends on damage taken"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("farming")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Farming level: " + playerStats.getFarmingLevel()));
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getFarmingLevelProgress() + "%"));
                                    player.sendSystemMessage(Component.literal("Farming level depends on blocks farmed"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("foraging")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Foraging level: " + playerStats.getForagingLevel()));
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getForagingLevelProgress() + "%"));
                                    player.sendSystemMessage(Component.literal("Foraging level depends on trees cut"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("mining")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Mining level: " + playerStats.getMiningLevel()));
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getMiningLevelProgress() + "%"));
                                    player.sendSystemMessage(Component.literal("Mining level depends on blocks mined with pickaxe"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("fishing")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Fishing level: " + playerStats.getFishingLevel()));
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getFishingLevelProgress() + "%"));
                                    player.sendSystemMessage(Component.literal("Fishing level depends on fish caught"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("excavation")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Excavation level: " + playerStats.getExcavationLevel()));
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getExcavationLevelProgress() + "%"));
                                    player.sendSystemMessage(Component.literal("Excavation level depends on blocks excavated with shovel"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("alchemy")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Alchemy level: " + playerStats.getAlchemyLevel()));
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getAlchemyLevelProgress() + "%"));
                                    player.sendSystemMessage(Component.literal("Alchemy level depends on potions brewed or used"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                        .then(Commands.literal("enchanting")
                                .executes(ctx -> {
                                    ServerPlayer player = ctx.getSource().getPlayerOrException();
                                    PlayerStats playerStats = PlayerStats.get(player);

                                    player.sendSystemMessage(Component.literal("<-------------------->"));
                                    player.sendSystemMessage(Component.literal("Enchanting level: " + playerStats.getEnchantingLevel()));
                                    player.sendSystemMessage(Component.literal("Progress: " + playerStats.getEnchantingLevelProgress() + "%"));
                                    player.sendSystemMessage(Component.literal("Enchanting level depends on items enchanted on enchanting table"));
                                    player.sendSystemMessage(Component.literal("<-------------------->"));

                                    return 1;
                                })
                        )
                )
                .then(Commands.literal("health")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            PlayerStats playerStats = PlayerStats.get(player);

                            player.sendSystemMessage(Component.literal("<-------------------->"));
                            player.sendSystemMessage(Component.literal("Health level: " + playerStats.getHealthLevel()));
                            player.sendSystemMessage(Component.literal("Health level depends on these skills:"));
                            // This dependency list is fixed text and is not read from whatever
                            // computes the health level. A change to that calculation needs a
                            // matching change to this line.
                            player.sendSystemMessage(Component.literal("Defense, Farming, Fishing, Alchemy"));
                            player.sendSystemMessage(Component.literal("<-------------------->"));

                            return 1;
                        })
                )
                .then(Commands.literal("luck")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            PlayerStats playerStats = PlayerStats.get(player);

                            player.sendSystemMessage(Component.literal("<-------------------->"));
                            player.sendSystemMessage(Component.literal("Luck level: " + playerStats.getLuckLevel()));
                            player.sendSystemMessage(Component.literal("Luck level depends on these skills:"));
                            // This is fixed text, like the health list, and lists three skills.
                            player.sendSystemMessage(Component.literal("Mining, Fishing, Enchanting"));
                            player.sendSystemMessage(Component.literal("<-------------------->"));

                            return 1;
                        })
                )
                .then(Commands.literal("speed")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            PlayerStats playerStats = PlayerStats.get(player);

                            player.sendSystemMessage(Component.literal("<-------------------->"));
                            player.sendSystemMessage(Component.literal("Speed level: " + playerStats.getSpeedLevel()));
                            player.sendSystemMessage(Component.literal("Speed level depends on these skills:"));
                            // Speed is the only stat whose list names a single skill.
                            player.sendSystemMessage(Component.literal("Agility"));
                            player.sendSystemMessage(Component.literal("<-------------------->"));

                            return 1;
                        })
                )
                .then(Commands.literal("strength")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            PlayerStats playerStats = PlayerStats.get(player);

                            player.sendSystemMessage(Component.literal("<-------------------->"));
                            player.sendSystemMessage(Component.literal("Strength level: " + playerStats.getStrengthLevel()));
                            player.sendSystemMessage(Component.literal("Strength level depends on these skills:"));
                            // This is the longest dependency list, naming five skills.
                            player.sendSystemMessage(Component.literal("Fighting, Archery, Farming, Foraging, Excavation"));
                            player.sendSystemMessage(Component.literal("<-------------------->"));

                            return 1;
                        })
                )
                .then(Commands.literal("toughness")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().getPlayerOrException();
                            PlayerStats playerStats = PlayerStats.get(player);

                            player.sendSystemMessage(Component.literal("<-------------------->"));
                            player.sendSystemMessage(Component.literal("Toughness level: " + playerStats.getToughnessLevel()));
                            player.sendSystemMessage(Component.literal("Toughness level depends on these skills:"));
                            // Defense, foraging and mining each also appear in one other stat's
                            // list above.
                            player.sendSystemMessage(Component.literal("Defense, Foraging, Mining"));
                            player.sendSystemMessage(Component.literal("<-------------------->"));

                            return 1;
                        })
                );
    }
}
