// Stand-in (stubs/) for Minecraft's CompoundTag: named values; numbers and booleans kept as boxed values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private static byte idOf(Object v) {
        if (v instanceof Tag t) return t.getId();
        if (v instanceof Boolean || v instanceof Byte) return 1;
        if (v instanceof Short) return 2;
        if (v instanceof Integer) return 3;
        return 6;
    }
    private Number number(String key) {
        Object v = values.get(key);
        return v instanceof Number n ? n : v instanceof Boolean b ? (b ? 1 : 0) : 0;
    }

    public void putBoolean(String key, boolean v) { values.put(key, v); }
    public void putShort(String key, short v) { values.put(key, v); }
    public void putInt(String key, int v) { values.put(key, v); }
    public void putDouble(String key, double v) { values.put(key, v); }
    public void putString(String key, String v) { values.put(key, StringTag.valueOf(v)); }
    public void put(String key, Tag tag) { values.put(key, tag); }
    public boolean getBoolean(String key) { return number(key).intValue() != 0; }
    public short getShort(String key) { return number(key).shortValue(); }
    public int getInt(String key) { return number(key).intValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public String getString(String key) { return values.get(key) instanceof StringTag s ? s.value() : ""; }
    public ListTag getList(String key, int elementType) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).getId() == elementType) ? list : new ListTag();
    }
    public boolean contains(String key) { return values.containsKey(key); }
    /**
     * No match for Minecraft's id 99, which there accepts any numeric tag.
     */
    public boolean contains(String key, int type) { return values.containsKey(key) && idOf(values.get(key)) == type; }
    public void remove(String key) { values.remove(key); }
    public boolean isEmpty() { return values.isEmpty(); }
    public CompoundTag merge(CompoundTag other) {
        // A nested compound replaces the old one whole, where Minecraft merges it into a compound
        // already under that key.
        other.values.forEach((k, v) -> values.put(k, v instanceof Tag t ? t.copy() : v));
        return this;
    }
    @Override public byte getId() { return 10; }
    @Override public CompoundTag copy() { return new CompoundTag().merge(this); }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
}
