// Stand-in (stubs/) for Minecraft's DamageSource: a type, the direct entity and the causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity, causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity;
    }
    public DamageSource(ResourceKey<DamageType> type, Entity entity) { this(type, entity, entity); }
    public DamageSource(ResourceKey<DamageType> type) { this(type, null, null); }
    public boolean is(ResourceKey<DamageType> other) { return type.equals(other); }
    /**
     * Gives the key path, such as in_fire, where Minecraft gives the type's message id, which is
     * inFire for that type.
     */
    public String getMsgId() { return type.location().path(); }
    public Entity getEntity() { return causingEntity; }
    public Entity getDirectEntity() { return directEntity; }
    public Vec3 getSourcePosition() { return directEntity == null ? null : directEntity.position(); }
}
