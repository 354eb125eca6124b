// Stand-in (stubs/) for Minecraft's Attributes, with the vanilla defaults.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

public class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2.0);
    public static final Holder<Attribute> ATTACK_SPEED = register("generic.attack_speed", 4.0);
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0);
    public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("player.entity_interaction_range", 3.0);
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("player.block_interaction_range", 4.5);

    /**
     * Unlike Minecraft's ranged attributes, no minimum or maximum is kept, so values are never
     * clamped.
     */
    private static Holder<Attribute> register(String id, double defaultValue) {
        return BuiltInRegistries.register(Registries.ATTRIBUTE, id, new Attribute("attribute.name." + id, defaultValue));
    }
}
