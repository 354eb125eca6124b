// Stand-in (stubs/) for Minecraft's ListTag.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Accepts mixed tag types, unlike Minecraft.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public String getString(int i) { return i < size() && get(i) instanceof StringTag s ? s.value() : ""; }
    @Override public byte getId() { return TAG_LIST; }
    @Override public ListTag copy() { ListTag copy = new ListTag(); forEach(t -> copy.add(t.copy())); return copy; }
}
