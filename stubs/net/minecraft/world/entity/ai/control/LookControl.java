// Stand-in (stubs/) for Minecraft's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    private Entity lookAt;
    /**
     * Keeps only the entity; the angle limits are ignored and no head turns.
     */
    public void setLookAt(Entity entity, float yMax, float xMax) { lookAt = entity; }
}
