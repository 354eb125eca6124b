// Stand-in (stubs/) for Minecraft's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

/**
 * None are registered, unlike Minecraft's, which enter the particle type registry.
 */
public class ParticleTypes {
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
    public static final SimpleParticleType PORTAL = new SimpleParticleType("portal");
    public static final SimpleParticleType CRIT = new SimpleParticleType("crit");
    public static final SimpleParticleType DAMAGE_INDICATOR = new SimpleParticleType("damage_indicator");
    public static final SimpleParticleType WITCH = new SimpleParticleType("witch");
    public static final SimpleParticleType LARGE_SMOKE = new SimpleParticleType("large_smoke");
    public static final SimpleParticleType SOUL_FIRE_FLAME = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType SOUL = new SimpleParticleType("soul");
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>("item");
}
