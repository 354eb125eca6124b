// Stand-in (stubs/) for Minecraft's LivingEntity: health and the damage path, effects and their
// tick, equipment and the item in use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private int airSupply = 300;
    private LivingEntity lastHurtByMob;
    private Player lastHurtByPlayer;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<?> type, Level level) { super(type, level); health = getMaxHealth(); }

    public float getHealth() { return health; }
    /**
     * Caps at the maximum only, so health can go below zero; Minecraft also clamps at zero.
     */
    public void setHealth(float health) { this.health = Math.min(health, getMaxHealth()); }
    public float getMaxHealth() { return getType().maxHealth(); }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }
    /**
     * Gives a new instance on each call, only for max health and for non-negative attack damage,
     * and null otherwise; Minecraft returns stored instances that keep their modifiers.
     */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        if (attribute == Attributes.MAX_HEALTH) return new AttributeInstance(attribute, getMaxHealth());
        return attribute == Attributes.ATTACK_DAMAGE && getType().attackDamage() >= 0 ? new AttributeInstance(attribute, getType().attackDamage()) : null;
    }

    /** Posts LivingHurtEvent, then LivingDamageEvent with what is left, and takes the final amount off health. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // No hurt cooldown, armour, resistance, absorption or shield check applies here, unlike
        // Minecraft.
        if (level().isClientSide || !isAlive() || isInvulnerable()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        if (source.getEntity() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        health -= damage.getAmount();
        if (health <= 0) die(source);
        return true;
    }
    /** Unless LivingDeathEvent is cancelled, the drops left in LivingDropsEvent are added to the level. */
    public void die(DamageSource source) {
        // The entity is not removed afterwards and drops no experience; Minecraft does both.
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        List<ItemEntity> drops = new ArrayList<>();
        collectDrops(drops);
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(level()::addFreshEntity);
    }
    protected void collectDrops(List<ItemEntity> drops) {}

    /** Posts LivingTickEvent, ticks each active effect and the item in use. */
    @Override
    public void tick() {
        super.tick();
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        for (MobEffectInstance effect : List.copyOf(activeEffects.values())) {
            if (activeEffects.get(effect.getEffect()) == effect && !effect.tick(this)) activeEffects.remove(effect.getEffect());
        }
        if (!useItem.isEmpty()) {
            useItem.getItem().onUseTick(level(), this, useItem, --useItemRemaining);
            // Running out only stops use, so finishUsingItem never runs, unlike Minecraft.
            if (useItemRemaining <= 0) stopUsingItem();
        }
    }

    /**
     * Replaces any instance of the same effect outright; Minecraft merges the two and keeps the
     * stronger or longer one.
     */
    public boolean addEffect(MobEffectInstance effect) { activeEffects.put(effect.getEffect(), effect); return true; }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }
    public boolean removeAllEffects() { boolean any = !activeEffects.isEmpty(); activeEffects.clear(); return any; }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        usedHand = hand;
        useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
    }
    /** However use ends, the item hears of it. */
    public void stopUsingItem() {
        if (!useItem.isEmpty()) useItem.getItem().onStopUsing(useItem, this, useItemRemaining);
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }
    public void releaseUsingItem() {
        if (!useItem.isEmpty()) useItem.getItem().releaseUsing(useItem, level(), this, useItemRemaining);
        stopUsingItem();
    }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    public InteractionHand getUsedItemHand() { return usedHand; }
    /**
     * Counts from the first tick of use; Minecraft waits five ticks.
     */
    public boolean isBlocking() { return isUsingItem() && useItem.getItem().getUseAnimation(useItem) == UseAnim.BLOCK; }
    /** A raised shield stops what comes from the half in front of the holder. */
    public boolean isDamageSourceBlocked(DamageSource source) {
        Vec3 from = source.getSourcePosition(), look = getViewVector(1.0f);
        return isBlocking() && from != null && (from.x - getX()) * look.x + (from.z - getZ()) * look.z > 0;
    }

    /** The stand-in has no climbable blocks. */
    public boolean onClimbable() { return false; }
    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int air) { airSupply = air; }
    public int getMaxAirSupply() { return 300; }
    public void setLastHurtByMob(LivingEntity mob) { lastHurtByMob = mob; }
    public void setLastHurtByPlayer(Player player) { lastHurtByPlayer = player; }
}
