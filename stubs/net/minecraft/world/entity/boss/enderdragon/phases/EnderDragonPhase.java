// Stand-in (stubs/) for Minecraft's EnderDragonPhase: the phases the mod names.
package net.minecraft.world.entity.boss.enderdragon.phases;

import java.util.function.Supplier;

public class EnderDragonPhase<T extends DragonPhaseInstance> {
    public static final EnderDragonPhase<DragonPhaseInstance> HOLDING_PATTERN = new EnderDragonPhase<>(null);
    public static final EnderDragonPhase<DragonChargePlayerPhase> CHARGING_PLAYER = new EnderDragonPhase<>(DragonChargePlayerPhase::new);
    public static final EnderDragonPhase<DragonPhaseInstance> DYING = new EnderDragonPhase<>(null);

    private final Supplier<T> factory;

    private EnderDragonPhase(Supplier<T> factory) { this.factory = factory; }

    @SuppressWarnings("unchecked")
    T createInstance() { return factory != null ? factory.get() : (T) (DragonPhaseInstance) () -> this; }
}
