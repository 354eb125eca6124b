// Stand-in (stubs/) for Minecraft's Bee: whom it is angry at, and for how long.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Bee extends Animal {
    private UUID persistentAngerTarget;
    private int remainingPersistentAngerTime;

    public Bee(EntityType<? extends Bee> type, Level level) { super(type, level); }
    public UUID getPersistentAngerTarget() { return persistentAngerTarget; }
    public void setPersistentAngerTarget(UUID target) { persistentAngerTarget = target; }
    public void setRemainingPersistentAngerTime(int ticks) { remainingPersistentAngerTime = ticks; }
}
