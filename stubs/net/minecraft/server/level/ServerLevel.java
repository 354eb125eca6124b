// Stand-in (stubs/) for Minecraft's ServerLevel: ticks its time and living entities, keeps the
// particles sent for a run to read.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public record SentParticle(ParticleOptions options, double x, double y, double z, int count) {}

    private final MinecraftServer server;
    public final List<SentParticle> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(false, dimension); this.server = server; }

    public MinecraftServer getServer() { return server; }
    @Override public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
    public Entity getEntity(UUID uuid) { return entities.stream().filter(e -> e.getUUID().equals(uuid)).findFirst().orElse(null); }
    public Iterable<Entity> getAllEntities() { return List.copyOf(entities); }
    /**
     * Records the particle and returns count; Minecraft sends it to nearby players and returns how
     * many received it.
     */
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new SentParticle(options, x, y, z, count));
        return count;
    }
    /**
     * The clear and weather times are ignored; Minecraft stores both.
     */
    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    /** Advances game and day time by one, then ticks each living entity. */
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : List.copyOf(entities)) if (e instanceof LivingEntity living && living.isAlive() && !e.isRemoved()) living.tick();
    }
}
