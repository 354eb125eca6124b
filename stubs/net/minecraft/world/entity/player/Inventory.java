// Stand-in (stubs/) for Minecraft's Inventory: 36 slots, 4 armor, 1 offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));
    public int selected;

    private List<ItemStack> slotList(int slot) { return slot < 36 ? items : slot < 40 ? armor : offhand; }
    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }
    public int getContainerSize() { return 41; }
    public ItemStack getItem(int slot) { return slotList(slot).get(index(slot)); }
    public void setItem(int slot, ItemStack stack) { slotList(slot).set(index(slot), stack); }
    public ItemStack getSelected() { return items.get(selected); }
    public boolean add(ItemStack stack) {
        // Takes the first empty slot only; unlike Minecraft, it never merges into a matching
        // stack.
        int free = items.indexOf(items.stream().filter(ItemStack::isEmpty).findFirst().orElse(null));
        if (free < 0 || stack.isEmpty()) return false;
        items.set(free, stack);
        return true;
    }
    /** Takes every stack out, leaving the slots empty. */
    public List<ItemStack> removeAll() {
        List<ItemStack> all = new ArrayList<>();
        for (int slot = 0; slot < getContainerSize(); slot++) {
            if (!getItem(slot).isEmpty()) all.add(getItem(slot));
            setItem(slot, ItemStack.EMPTY);
        }
        return all;
    }
}
