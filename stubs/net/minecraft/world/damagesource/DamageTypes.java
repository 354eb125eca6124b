// Stand-in (stubs/) for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    public static final ResourceKey<DamageType> MAGIC = key("magic"), INDIRECT_MAGIC = key("indirect_magic"), WITHER = key("wither"),
            FALL = key("fall"), LAVA = key("lava"), IN_FIRE = key("in_fire"), ON_FIRE = key("on_fire"), DROWN = key("drown"),
            LIGHTNING_BOLT = key("lightning_bolt"), MOB_ATTACK = key("mob_attack"), PLAYER_ATTACK = key("player_attack"),
            DRAGON_BREATH = key("dragon_breath"), GENERIC = key("generic");

    private static ResourceKey<DamageType> key(String path) { return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(path)); }
}
