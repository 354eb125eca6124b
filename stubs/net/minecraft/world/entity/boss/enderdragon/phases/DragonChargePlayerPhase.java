// Stand-in (stubs/) for Minecraft's DragonChargePlayerPhase: where the charge goes.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.phys.Vec3;

/**
 * No tick flies the dragon to the target or ends the charge.
 */
public class DragonChargePlayerPhase implements DragonPhaseInstance {
    private Vec3 targetLocation;

    public void setTarget(Vec3 target) { targetLocation = target; }
    public Vec3 getTargetLocation() { return targetLocation; }
    @Override public void begin() { targetLocation = null; }
    @Override public EnderDragonPhase<DragonChargePlayerPhase> getPhase() { return EnderDragonPhase.CHARGING_PLAYER; }
}
