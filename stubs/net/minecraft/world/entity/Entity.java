// Stand-in for Minecraft's Entity: a position and the persistent data that mods keep on it.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final CompoundTag persistentData;
    private Vec3 position = new Vec3(0, 0, 0);

    public Entity(CompoundTag persistentData) {
        this.persistentData = persistentData;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
