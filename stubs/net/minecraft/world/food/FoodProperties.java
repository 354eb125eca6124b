// Stand-in (stubs/) for Minecraft's FoodProperties.
package net.minecraft.world.food;

import java.util.List;
import java.util.Optional;
import net.minecraft.world.item.ItemStack;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds,
                             Optional<ItemStack> usingConvertsTo, List<Object> effects) {}
