// Stand-in for Minecraft's AbstractArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

/**
 * Concrete here; Minecraft's AbstractArrow is abstract.
 */
public class AbstractArrow extends Entity {
    public AbstractArrow() {
        super(new CompoundTag());
    }
}
