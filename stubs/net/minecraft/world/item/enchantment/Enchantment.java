// Stand-in (stubs/) for Minecraft's Enchantment: the definition read from an enchantment data file.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description, int maxLevel) {}
