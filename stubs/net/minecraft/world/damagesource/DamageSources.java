// Stand-in (stubs/) for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Vanilla caches these three sources; each call here builds anew.
     */
    public DamageSource lightningBolt() { return new DamageSource(DamageTypes.LIGHTNING_BOLT); }
    public DamageSource magic() { return new DamageSource(DamageTypes.MAGIC); }
    public DamageSource fall() { return new DamageSource(DamageTypes.FALL); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player); }
}
