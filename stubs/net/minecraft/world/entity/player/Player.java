// Stand-in (stubs/) for Minecraft's Player: inventory, abilities, food, cooldowns, and the messages
// it was sent (chat and action bar), kept for a run to read.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public enum BedSleepingProblem { NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OBSTRUCTED, OTHER_PROBLEM, NOT_SAFE }

    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu();
    public final List<Component> chat = new ArrayList<>(), actionBar = new ArrayList<>();
    public int experienceLevel;

    protected Player(Level level, String name) { super(EntityType.PLAYER, level); this.name = name; }

    /**
     * A custom name wins here, whereas Minecraft's Player returns the profile name.
     */
    @Override public Component getName() { return getCustomName() != null ? getCustomName() : Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public boolean isCreative() { return abilities.instabuild; }
    public void displayClientMessage(Component message, boolean overlay) { (overlay ? actionBar : chat).add(message); }
    public void sendSystemMessage(Component message) { chat.add(message); }
    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }
    public ItemEntity drop(ItemStack stack, boolean randomly) {
        // Spawns at a fixed height with no motion or pickup delay, ignoring randomly; Minecraft
        // returns null for an empty stack.
        ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : super.getItemBySlot(slot);
    }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else super.setItemSlot(slot, stack);
    }
    /** On death the inventory becomes the drops. */
    @Override protected void collectDrops(List<ItemEntity> drops) {
        // Every stack drops at the feet with no motion, regardless of keepInventory, unlike
        // Minecraft.
        for (ItemStack stack : inventory.removeAll()) drops.add(new ItemEntity(level(), getX(), getY(), getZ(), stack));
    }
    @Override public void tick() { super.tick(); cooldowns.tick(); }

    /** A melee hit: 1 plus the main-hand item's attack damage through the damage path, then the item's hurtEnemy. */
    public void attack(Entity target) {
        ItemStack weapon = getMainHandItem();
        double damage = 1.0;
        // Each attack damage modifier adds its amount whatever its operation or slot; Minecraft
        // also scales by attack cooldown and adds crits, sweeps and enchantments.
        for (ItemAttributeModifiers.Entry e : weapon.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
            if (e.attribute() == Attributes.ATTACK_DAMAGE) damage += e.modifier().amount();
        }
        if (target.hurt(level().damageSources().playerAttack(this), (float) damage) && target instanceof LivingEntity living) {
            weapon.getItem().hurtEnemy(weapon, living, this);
        }
    }
}
