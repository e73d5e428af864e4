// Stand-in for Minecraft's CompoundTag: numbers kept by key.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only numbers, while Minecraft's CompoundTag also holds strings, lists and nested tags.
 */
public class CompoundTag {
    private final Map<String, Number> values = new HashMap<>();

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public double getDoubleOr(String key, double defaultValue) {
        Number value = values.get(key);
        return value == null ? defaultValue : value.doubleValue();
    }

    public int getIntOr(String key, int defaultValue) {
        Number value = values.get(key);
        return value == null ? defaultValue : value.intValue();
    }
}
