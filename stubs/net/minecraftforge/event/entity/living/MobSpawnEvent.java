// Stand-in (stubs/) for Forge's MobSpawnEvent.FinalizeSpawn.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;

public class MobSpawnEvent extends LivingEvent {
    /**
     * Forge's event also carries the level and spawn position.
     */
    public MobSpawnEvent(Mob mob) { super(mob); }

    public static class FinalizeSpawn extends MobSpawnEvent {
        public FinalizeSpawn(Mob mob) { super(mob); }
    }
}
