// Stand-in (stubs/) for Minecraft's Level: blocks and block entities in maps, entities in a list,
// time and weather, and the sounds and explosions made, kept for a run to read.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public final boolean isClientSide;
    public final Random random = new Random();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime, dayTime;
    protected boolean raining, thundering;
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Vec3> explosions = new ArrayList<>();

    public Level(boolean isClientSide, ResourceKey<Level> dimension) { this.isClientSide = isClientSide; this.dimension = dimension; }

    public boolean isClientSide() { return isClientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public RegistryAccess registryAccess() { return RegistryAccess.INSTANCE; }
    public DamageSources damageSources() { return damageSources; }
    public long getGameTime() { return gameTime; }
    public long getDayTime() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }
    public boolean isRaining() { return raining; }
    public boolean isThundering() { return thundering; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * Always true, flags ignored; Minecraft returns false for an unchanged state and updates
     * neighbors.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        blockEntities.remove(pos);
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        if (state.getBlock() instanceof BaseEntityBlock block) blockEntities.put(pos, block.newBlockEntity(pos, state));
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    public boolean destroyBlock(BlockPos pos, boolean drop) { return destroyBlock(pos, drop, null); }
    /**
     * Drops the block's own item, not its loot-table drops as Minecraft does, and plays no break
     * effects.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
        if (drop && state.getBlock().asItem() != Items.AIR) {
            addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(state.getBlock())));
        }
        return true;
    }
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /** One above the column's highest block, or the bottom of the world for an empty column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so every stored block counts for every type.
        return blocks.keySet().stream().filter(p -> p.getX() == x && p.getZ() == z).mapToInt(p -> p.getY() + 1).max().orElse(-64);
    }
    /**
     * Any block above, glass too, hides the sky here; Minecraft checks sky light.
     */
    public boolean canSeeSky(BlockPos pos) { return getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ()) <= pos.getY() + 1; }
    public int getMaxLocalRawBrightness(BlockPos pos) { return canSeeSky(pos) ? 15 : 0; }
    /**
     * No biome check, so dry and snowy biomes count as raining too.
     */
    public boolean isRainingAt(BlockPos pos) { return raining && canSeeSky(pos); }

    /** Walks the ray in small steps to the first block with a collision shape. */
    public BlockHitResult clip(ClipContext context) {
        // Samples every 0.05 blocks instead of an exact block-by-block walk, and ignores the
        // context's block and fluid modes.
        Vec3 from = context.getFrom(), dir = context.getTo().subtract(from).normalize();
        double length = context.getTo().distanceTo(from);
        for (double t = 0; t <= length; t += 0.05) {
            Vec3 point = from.add(dir.scale(t));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (getBlockState(pos).hasCollision()) return new BlockHitResult(point, pos, false);
        }
        Vec3 to = context.getTo();
        return new BlockHitResult(to, BlockPos.containing(to.x, to.y, to.z), true);
    }

    public boolean addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }
    public void removeEntity(Entity entity) { entities.remove(entity); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) { return getEntitiesOfClass(type, area, e -> true); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && e.getBoundingBox().intersects(area) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    public List<? extends Player> players() { return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList(); }
    public Player getNearestPlayer(Entity from, double maxDistance) { return getNearestPlayer(from.getX(), from.getY(), from.getZ(), maxDistance, null); }
    /**
     * Unlike Minecraft, a negative maxDistance is not an unlimited range, and the one-entity
     * overload keeps spectators.
     */
    public Player getNearestPlayer(double x, double y, double z, double maxDistance, Predicate<Entity> filter) {
        Player nearest = null;
        for (Player p : players()) {
            if (p.isAlive() && (filter == null || filter.test(p)) && p.distanceToSqr(x, y, z) < (nearest == null ? maxDistance * maxDistance : nearest.distanceToSqr(x, y, z))) nearest = p;
        }
        return nearest;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
    /**
     * Only records the center and a sound; no blocks break and no entities are hurt.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explosions.add(new Vec3(x, y, z));
        playSound(null, x, y, z, SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 4.0f, 1.0f);
    }
}
