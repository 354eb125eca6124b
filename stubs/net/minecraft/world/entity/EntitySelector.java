// Stand-in (stubs/) for Minecraft's EntitySelector: the entity filter that the mod names.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    public static final Predicate<Entity> NO_CREATIVE_OR_SPECTATOR = e -> !(e instanceof Player p) || !p.isSpectator() && !p.isCreative();

    private EntitySelector() {}
}
