// Stand-in (stubs/) for Minecraft's PathNavigation: keeps the entity it was sent to.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class PathNavigation {
    private Entity target;

    public boolean moveTo(Entity target, double speed) { this.target = target; return true; }
    public boolean isDone() { return target == null; }
    public void stop() { target = null; }
}
