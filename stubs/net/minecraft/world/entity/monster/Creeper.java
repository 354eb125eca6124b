// Stand-in (stubs/) for Minecraft's Creeper: its save data carries "powered".
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
    private boolean powered;

    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    public boolean isPowered() { return powered; }
    /**
     * Only powered is saved; Minecraft's creeper also stores fuse, explosion radius and ignition.
     */
    @Override public void addAdditionalSaveData(CompoundTag tag) { if (powered) tag.putBoolean("powered", true); }
    @Override public void readAdditionalSaveData(CompoundTag tag) { powered = tag.getBoolean("powered"); }
}
