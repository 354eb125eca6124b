// Stand-in (stubs/) for Minecraft's EnderDragonPhaseManager: one instance per phase, and the current one.
package net.minecraft.world.entity.boss.enderdragon.phases;

import java.util.HashMap;
import java.util.Map;

public class EnderDragonPhaseManager {
    private final Map<EnderDragonPhase<?>, DragonPhaseInstance> phases = new HashMap<>();
    private DragonPhaseInstance currentPhase = getPhase(EnderDragonPhase.HOLDING_PATTERN);

    @SuppressWarnings("unchecked")
    public <T extends DragonPhaseInstance> T getPhase(EnderDragonPhase<T> phase) { return (T) phases.computeIfAbsent(phase, EnderDragonPhase::createInstance); }
    public void setPhase(EnderDragonPhase<?> phase) {
        if (currentPhase.getPhase() == phase) return;
        // Unlike Minecraft, the old phase gets no end call before the switch.
        currentPhase = getPhase(phase);
        currentPhase.begin();
    }
    public DragonPhaseInstance getCurrentPhase() { return currentPhase; }
}
