// Stand-in (stubs/) for Minecraft's SkeletonHorse.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class SkeletonHorse extends Animal {
    private boolean tamed;

    public SkeletonHorse(EntityType<? extends SkeletonHorse> type, Level level) { super(type, level); }
    public void setTamed(boolean tamed) { this.tamed = tamed; }
}
