// Stand-in (stubs/) for Minecraft's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public record AttributeInstance(Holder<Attribute> getAttribute, double getBaseValue) {}
