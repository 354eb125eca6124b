// Stand-in (stubs/) for Forge's RegistryObject: empty until its registry's RegisterEvent.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation id;
    private Holder<T> holder;

    RegistryObject(ResourceLocation id) { this.id = id; }
    void bind(Holder<T> holder) { this.holder = holder; }
    public ResourceLocation getId() { return id; }
    public T get() { return Objects.requireNonNull(holder, () -> "Registry Object not present: " + id).value(); }
    public boolean isPresent() { return holder != null; }
    public Optional<Holder<T>> getHolder() { return Optional.ofNullable(holder); }
}
