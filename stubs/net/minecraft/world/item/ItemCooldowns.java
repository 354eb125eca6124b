// Stand-in (stubs/) for Minecraft's ItemCooldowns: ticks left per item, counted down by the player's tick.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public boolean isOnCooldown(Item item) { return cooldowns.containsKey(item); }
    public void addCooldown(Item item, int ticks) { cooldowns.put(item, ticks); }
    public void tick() { cooldowns.replaceAll((item, t) -> t - 1); cooldowns.values().removeIf(t -> t <= 0); }
}
