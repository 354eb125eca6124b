// Stand-in (stubs/) for Minecraft's BuiltInRegistries: vanilla objects register here under "minecraft".
package net.minecraft.core.registries;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BuiltInRegistries {
    /**
     * Vanilla has static registry fields; this stub finds them by key.
     */
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) { return RegistryAccess.INSTANCE.registryOrThrow(key); }

    public static <T, V extends T> Holder.Reference<T> register(ResourceKey<? extends Registry<T>> key, String path, V value) {
        return get(key).register(ResourceLocation.withDefaultNamespace(path), value);
    }
}
