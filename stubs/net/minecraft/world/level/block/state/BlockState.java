// Stand-in for Minecraft's BlockState: the tags that its block belongs to.
package net.minecraft.world.level.block.state;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Set<TagKey<Block>> tags;

    @SafeVarargs
    public BlockState(TagKey<Block>... tags) {
        this.tags = Set.of(tags);
    }

    public boolean is(TagKey<Block> tag) {
        return tags.contains(tag);
    }
}
