// Stand-in (stubs/) for Forge's VanillaGameEvent: a game event (a vibration) and the entity that caused it.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class VanillaGameEvent extends Event {
    private final Level level;
    private final Entity cause;

    public VanillaGameEvent(Level level, Entity cause) { this.level = level; this.cause = cause; }
    public Level getLevel() { return level; }
    public Entity getCause() { return cause; }
}
