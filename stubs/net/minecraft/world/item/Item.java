// Stand-in (stubs/) for Minecraft's Item: properties, default components and the hooks that the game calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    protected static final ResourceLocation BASE_ATTACK_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");
    protected static final ResourceLocation BASE_ATTACK_SPEED_ID = ResourceLocation.withDefaultNamespace("base_attack_speed");
    final Map<DataComponentType<?>, Object> components;
    private final int maxDamage;

    public Item(Properties properties) {
        components = properties.components;
        // Stack size never reaches the item here; Minecraft keeps it, and durability, as data
        // components.
        maxDamage = properties.maxDamage;
    }

    @Override public Item asItem() { return this; }
    public int getMaxDamage() { return maxDamage; }
    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.get(Registries.ITEM).getKey(this);
        return "item." + id.namespace() + "." + id.path();
    }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId()); }
    /**
     * Always passes; Minecraft's default starts eating when the item has food and the player can
     * eat.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.pass(player.getItemInHand(hand)); }
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {}
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public void onStopUsing(ItemStack stack, LivingEntity entity, int count) {}
    /**
     * 0 even for food; Minecraft derives it from the food's eat seconds, and gives food the EAT
     * animation.
     */
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 0; }
    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}
    /**
     * Always false here; Minecraft checks the item's tool component.
     */
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();
        int maxStackSize = 64, maxDamage;

        public Properties stacksTo(int size) { maxStackSize = size; return this; }
        public Properties durability(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Properties attributes(ItemAttributeModifiers modifiers) { components.put(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); return this; }
        public Properties food(FoodProperties food) { components.put(DataComponents.FOOD, food); return this; }
    }
}
