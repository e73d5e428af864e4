// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;

public class ItemStack {
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public boolean is(TagKey<Item> tag) {
        return item.tags.contains(tag);
    }

    /**
     * Returns the raw count, while Minecraft gives 0 for an empty stack.
     */
    public int getCount() {
        return count;
    }
}
