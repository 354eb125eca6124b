// Stand-in (stubs/) for Minecraft's Registry: ids, holders and tags of one kind of object.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * Never freezes, unlike Minecraft's registries after loading.
     */
    public Holder.Reference<T> register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.location())); }
    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return getHolder(key); }
    /**
     * Gives null for an unknown id even for blocks and items, whose Minecraft registries give air
     * instead.
     */
    public T get(ResourceLocation id) { Holder.Reference<T> h = byId.get(id); return h == null ? null : h.value(); }
    public ResourceLocation getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().location(); }
    public Collection<Holder.Reference<T>> holders() { return byId.values(); }
    public Set<T> tag(TagKey<T> tag) { return tags.computeIfAbsent(tag, t -> new HashSet<>()); }
    public boolean is(TagKey<T> tag, T value) { return tags.getOrDefault(tag, Set.of()).contains(value); }
}
