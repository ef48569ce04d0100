// Stand-in for Minecraft's compound tag: a missing key or a wrong type reads as empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public int getId() { return TAG_COMPOUND; }

    public CompoundTag copy() {
        var copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    public boolean contains(String key) { return values.containsKey(key); }
    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void putString(String key, String value) { values.put(key, value); }
    public int getInt(String key) { return values.get(key) instanceof Number number ? number.intValue() : 0; }
    public boolean getBoolean(String key) { return values.get(key) instanceof Number number && number.byteValue() != 0; }
    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    public ListTag getList(String key, int type) {
        // A stored empty list gives a fresh, unlinked ListTag here; Minecraft returns the stored
        // empty list itself.
        return values.get(key) instanceof ListTag list && !list.isEmpty() && list.get(0).getId() == type ? list : new ListTag();
    }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
