// Stand-in for Minecraft's dedicated server with NeoForge's loader: it builds the mod as NeoForge
// does, then plays the host's part from the lines on standard input (the verbs are in README.md).
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.brewing.PlayerBrewedPotionEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEnchantItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class Main {
    private static final Map<String, BlockState> BLOCKS = Map.of(
            "stone", new BlockState(),
            "dirt", new BlockState(),
            "oak_log", new BlockState(BlockTags.LOGS),
            "wheat", new BlockState(BlockTags.CROPS));
    private static final Map<String, Item> TOOLS = Map.of(
            "pickaxe", new Item(ItemTags.PICKAXES),
            "shovel", new Item(ItemTags.SHOVELS),
            "axe", new Item(),
            "hand", new Item());
    private static final Map<String, Item> CATCHES = Map.of(
            "cod", new Item(ItemTags.FISHES),
            "salmon", new Item(ItemTags.FISHES),
            "boot", new Item());

    private final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    // Persistent data by player name, kept between a logout and the next login.
    private final Map<String, CompoundTag> persistentData = new HashMap<>();
    private final LivingEntity mob = new LivingEntity(new CompoundTag());

    public Main() {
        // NeoForge posts this event whenever the server builds its commands, including on reload.
        // Here it is posted once for each Main.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /**
     * Minecraft's Main parses server options and starts a dedicated server. This one takes a mod
     * class name as its only argument and then passes each line of standard input to handle.
     */
    public static void main(String[] args) throws Exception {
        if (!loadMod(args[0])) {
            System.exit(1);
        }
        Main main = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            main.handle(line);
        }
    }

    /**
     * Builds the named class when its @Mod id is the modId of META-INF/neoforge.mods.toml, else
     * says why it is refused and returns false.
     */
    public static boolean loadMod(String className) throws Exception {
        String metadata;
        try (InputStream in = Main.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            metadata = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]*)\"").matcher(metadata);
        Mod mod = Class.forName(className).getAnnotation(Mod.class);
        // Only the first modId in the file is compared, while NeoForge loads each mod the file
        // lists.
        if (!modId.find() || mod == null || !mod.value().equals(modId.group(1))) {
            System.out.println("Refused " + className + ": its @Mod id is not the modId of neoforge.mods.toml");
            return false;
        }
        // Only the no-argument constructor is called, while NeoForge can also pass a mod's
        // constructor its event bus and mod container.
        Class.forName(className).getDeclaredConstructor().newInstance();
        return true;
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "" -> { }
                case "login" -> {
                    ServerPlayer player = new ServerPlayer(words[1], persistentData.computeIfAbsent(words[1], name -> new CompoundTag()));
                    server.getPlayerList().getPlayers().add(player);
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                }
                case "logout" -> {
                    ServerPlayer player = player();
                    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                    server.getPlayerList().getPlayers().remove(player);
                }
                case "respawn" -> NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player()));
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        server.overworld().tick();
                        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
                        }
                        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
                    }
                }
                case "move" -> player().setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                case "break" -> {
                    ServerPlayer player = player();
                    player.setMainHandItem(new ItemStack(known(TOOLS, words[2]), 1));
                    NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(known(BLOCKS, words[1]), player));
                }
                case "hurt" -> NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(player(), new DamageSource(mob, mob), Float.parseFloat(words[1])));
                case "hit" -> NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(mob, new DamageSource(player(), player()), Float.parseFloat(words[1])));
                case "shoot" -> NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(mob, new DamageSource(new AbstractArrow(), player()), Float.parseFloat(words[1])));
                case "fish" -> NeoForge.EVENT_BUS.post(new ItemFishedEvent(player(), List.of(new ItemStack(known(CATCHES, words[1]), 1))));
                case "enchant" -> NeoForge.EVENT_BUS.post(new PlayerEnchantItemEvent(player()));
                case "brew" -> NeoForge.EVENT_BUS.post(new PlayerBrewedPotionEvent(player()));
                case "drink" -> NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player(), new ItemStack(Items.POTION, 1)));
                case "attributes" -> {
                    ServerPlayer player = player();
                    System.out.println("max_health=" + player.getAttribute(Attributes.MAX_HEALTH).getValue()
                            + " luck=" + player.getAttribute(Attributes.LUCK).getValue()
                            + " movement_speed=" + player.getAttribute(Attributes.MOVEMENT_SPEED).getValue()
                            + " attack_damage=" + player.getAttribute(Attributes.ATTACK_DAMAGE).getValue()
                            + " armor_toughness=" + player.getAttribute(Attributes.ARMOR_TOUGHNESS).getValue());
                }
                case "console" -> dispatcher.execute(line.trim().substring("console".length()), new CommandSourceStack(null));
                default -> {
                    if (!words[0].startsWith("/")) {
                        throw new IllegalStateException("Unknown verb: " + words[0]);
                    }
                    dispatcher.execute(line.trim().substring(1), new CommandSourceStack(player()));
                }
            }
        } catch (CommandSyntaxException | IllegalStateException e) {
            System.out.println(e.getMessage());
        }
    }

    // The player who logged in last and is still online.
    private ServerPlayer player() {
        List<ServerPlayer> players = server.getPlayerList().getPlayers();
        if (players.isEmpty()) {
            throw new IllegalStateException("No player is logged in; start with: login NAME");
        }
        return players.get(players.size() - 1);
    }

    private static <T> T known(Map<String, T> names, String name) {
        if (!names.containsKey(name)) {
            throw new IllegalStateException("Unknown name: " + name + "; known: " + names.keySet());
        }
        return names.get(name);
    }
}
