// Stand-in (stubs/) for Minecraft's Mob: goals, target, navigation and drop chances as plain state (no AI runs).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private final LookControl lookControl = new LookControl();
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); registerGoals(); }

    protected void registerGoals() {}
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public int getMaxHeadXRot() { return 40; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public boolean doHurtTarget(Entity target) {
        AttributeInstance damage = getAttribute(Attributes.ATTACK_DAMAGE);
        // Deals only the attack damage attribute's base value, or 0 without that attribute;
        // Minecraft's Mob uses the full attribute value with enchantment bonuses and also applies
        // knockback.
        return target.hurt(level().damageSources().mobAttack(this), damage == null ? 0 : (float) damage.getBaseValue());
    }
}
