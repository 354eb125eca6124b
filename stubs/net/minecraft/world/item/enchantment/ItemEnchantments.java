// Stand-in (stubs/) for Minecraft's ItemEnchantments: enchantment levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
    private final Map<Holder<Enchantment>, Integer> levels;

    private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) { this.levels = levels; }
    public int getLevel(Holder<Enchantment> enchantment) { return levels.getOrDefault(enchantment, 0); }
    public int size() { return levels.size(); }
    @Override public String toString() { return levels.toString(); }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;
        public Mutable(ItemEnchantments from) { levels = new LinkedHashMap<>(from.levels); }
        /**
         * Levels have no cap here; Minecraft's Mutable.set clamps them to 255.
         */
        public void set(Holder<Enchantment> enchantment, int level) { if (level <= 0) levels.remove(enchantment); else levels.put(enchantment, level); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(Map.copyOf(levels)); }
    }
}
