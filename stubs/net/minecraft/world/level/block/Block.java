// Stand-in for Minecraft's Block: here only the type that block tags are keyed on.
package net.minecraft.world.level.block;

public class Block {
}
