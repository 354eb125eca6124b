// Stand-in (stubs/) for Minecraft's DragonPhaseInstance.
package net.minecraft.world.entity.boss.enderdragon.phases;

public interface DragonPhaseInstance {
    EnderDragonPhase<? extends DragonPhaseInstance> getPhase();
    default void begin() {}
}
