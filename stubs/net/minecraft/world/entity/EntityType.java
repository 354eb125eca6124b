// Stand-in (stubs/) for Minecraft's EntityType: a factory, the vanilla size, health and attack damage.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.level.Level;

/**
 * Health and attack damage sit on the type here; Minecraft keeps them in attribute suppliers, not
 * on EntityType.
 */
public record EntityType<T extends Entity>(Factory<T> factory, String name, float width, float height, float maxHealth, float attackDamage) {
    public interface Factory<T extends Entity> { T create(EntityType<T> type, Level level); }

    public static final EntityType<Entity> PLAYER = register("player", null, "Player", 0.6f, 1.8f, 20, 1);
    /**
     * The item and experience orb types have no factory, so create gives null for them, though
     * Minecraft's types build an entity.
     */
    public static final EntityType<Entity> ITEM = register("item", null, "Item", 0.25f, 0.25f, 0, -1);
    public static final EntityType<Entity> EXPERIENCE_ORB = register("experience_orb", null, "Experience Orb", 0.5f, 0.5f, 0, -1);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", LightningBolt::new, "Lightning Bolt", 0, 0, 0, -1);
    public static final EntityType<DragonFireball> DRAGON_FIREBALL = register("dragon_fireball", DragonFireball::new, "Dragon Fireball", 1, 1, 0, -1);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, "Zombie", 0.6f, 1.95f, 20, 3);
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Skeleton::new, "Skeleton", 0.6f, 1.99f, 20, 2);
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", WitherSkeleton::new, "Wither Skeleton", 0.7f, 2.4f, 20, 2);
    public static final EntityType<Spider> SPIDER = register("spider", Spider::new, "Spider", 1.4f, 0.9f, 16, 2);
    public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, "Creeper", 0.6f, 1.7f, 20, -1);
    public static final EntityType<EnderMan> ENDERMAN = register("enderman", EnderMan::new, "Enderman", 0.6f, 2.9f, 40, 7);
    public static final EntityType<Shulker> SHULKER = register("shulker", Shulker::new, "Shulker", 1, 1, 30, -1);
    public static final EntityType<Bee> BEE = register("bee", Bee::new, "Bee", 0.7f, 0.6f, 10, 2);
    public static final EntityType<Cow> COW = register("cow", Cow::new, "Cow", 0.9f, 1.4f, 10, -1);
    public static final EntityType<SkeletonHorse> SKELETON_HORSE = register("skeleton_horse", SkeletonHorse::new, "Skeleton Horse", 1.4f, 1.6f, 15, -1);
    public static final EntityType<WitherBoss> WITHER = register("wither", WitherBoss::new, "Wither", 0.9f, 3.5f, 300, 2);
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", EnderDragon::new, "Ender Dragon", 16, 8, 200, -1);

    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public String getDescriptionId() { ResourceLocation id = getKey(this); return "entity." + id.namespace() + "." + id.path(); }
    public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.get(Registries.ENTITY_TYPE).getKey(type); }
    public static Optional<EntityType<?>> byString(String id) { return Optional.ofNullable(BuiltInRegistries.get(Registries.ENTITY_TYPE).get(ResourceLocation.parse(id))); }

    private static <T extends Entity> EntityType<T> register(String id, Factory<T> factory, String name, float w, float h, float health, float attack) {
        EntityType<T> type = new EntityType<>(factory, name, w, h, health, attack);
        BuiltInRegistries.register(Registries.ENTITY_TYPE, id, type);
        return type;
    }
    @Override public boolean equals(Object o) { return this == o; }
    @Override public int hashCode() { return System.identityHashCode(this); }
}
