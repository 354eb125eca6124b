// Stand-in (stubs/) for Minecraft's RegistryAccess (and HolderLookup.Provider): the game's registries.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /**
     * Creates an empty registry for any unknown key, where Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) registries.computeIfAbsent(key, k -> new Registry<>(key));
    }
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) { return registryOrThrow(key); }
}
