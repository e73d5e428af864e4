// Stand-in for Minecraft's TagKey: a tag is known by its identity.
package net.minecraft.tags;

public final class TagKey<T> {
}
