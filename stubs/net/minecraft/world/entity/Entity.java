// Stand-in (stubs/) for Minecraft's Entity: position, motion, tags, names and flags as plain fields.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private final CompoundTag persistentData = new CompoundTag();
    private final Random random = new Random();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed, onGround, shiftKeyDown, glowingTag, invisible, silent, invulnerable, customNameVisible;
    private Component customName;
    private int remainingFireTicks;
    private Entity vehicle;
    public float fallDistance;
    public boolean hurtMarked;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Random getRandom() { return random; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYRot() { return yRot; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void moveTo(double x, double y, double z) { setPos(x, y, z); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public float getBbHeight() { return type.height(); }
    public AABB getBoundingBox() { double w = type.width() / 2; return new AABB(x - w, y, z - w, x + w, y + type.height(), z + w); }
    public Vec3 getEyePosition(float partialTick) { return new Vec3(x, y + type.height() * 0.85, z); }
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }
    public Vec3 getLookAngle() { return getViewVector(1.0f); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
    public double distanceToSqr(double x, double y, double z) { double dx = this.x - x, dy = this.y - y, dz = this.z - z; return dx * dx + dy * dy + dz * dz; }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; level.removeEntity(this); }
    public boolean hurt(DamageSource source, float amount) { return false; }
    /**
     * Only the tick count moves, so fire ticks never run down here, unlike Minecraft's base tick.
     */
    public void tick() { tickCount++; }
    protected void addAdditionalSaveData(CompoundTag tag) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
    public CompoundTag getPersistentData() { return persistentData; }
    public Set<String> getTags() { return tags; }
    public boolean addTag(String tag) { return tags.add(tag); }

    /**
     * With no custom name this gives the type's literal name, where Minecraft gives a translatable
     * component.
     */
    public Component getName() { return customName != null ? customName : Component.literal(type.name()); }
    public Component getDisplayName() { return getName(); }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public boolean hasGlowingTag() { return glowingTag; }
    public void setGlowingTag(boolean glowing) { glowingTag = glowing; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    /**
     * Follows the shift key, where Minecraft checks for the crouching pose.
     */
    public boolean isCrouching() { return shiftKeyDown; }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    /** The stand-in has no fluids. */
    public boolean isInWater() { return false; }
    public boolean isSpectator() { return false; }
    public void resetFallDistance() { fallDistance = 0; }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public void clearFire() { remainingFireTicks = 0; }
    public Entity getVehicle() { return vehicle; }
    /**
     * Always succeeds and never adds this entity as a passenger of the vehicle, unlike Minecraft.
     */
    public boolean startRiding(Entity vehicle) { this.vehicle = vehicle; return true; }

    /**
     * Spawns even an empty stack, at the feet and with no pickup delay; Minecraft returns null for
     * an empty stack and sets a default pickup delay.
     */
    public ItemEntity spawnAtLocation(ItemStack stack) {
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }
}
