// Stand-in (stubs/) for Minecraft's ParticleOptions.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
