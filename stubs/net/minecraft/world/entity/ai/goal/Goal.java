// Stand-in (stubs/) for Minecraft's Goal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }
    private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean canUse();
    public boolean canContinueToUse() { return canUse(); }
    public void start() {}
    public void stop() {}
    public void tick() {}
    /**
     * Flags are only stored; nothing here uses them to keep goals apart.
     */
    public void setFlags(EnumSet<Flag> flags) { this.flags = flags; }
}
