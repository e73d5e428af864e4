// Stand-in for Minecraft's ItemTags.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public class ItemTags {
    /**
     * Each tag here is a bare object, matched only by identity, unlike Minecraft's tag keys, which
     * match by registry and name.
     */
    public static final TagKey<Item> PICKAXES = new TagKey<>();
    public static final TagKey<Item> SHOVELS = new TagKey<>();
    public static final TagKey<Item> FISHES = new TagKey<>();
}
