// Stand-in (stubs/) for Minecraft's NBT Tag. Ids: 1 byte, 2 short, 3 int, 6 double, 8 string, 9 list, 10 compound.
package net.minecraft.nbt;

public interface Tag {
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    byte getId();
    Tag copy();
}
