// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    /**
     * Each tag here is a bare object, matched only by identity, unlike Minecraft's tag keys, which
     * match by registry and name.
     */
    public static final TagKey<Block> CROPS = new TagKey<>();
    public static final TagKey<Block> LOGS = new TagKey<>();
}
