// Stand-in (stubs/) for Forge's DeferredRegister: creates and registers its entries when the mod
// bus posts the RegisterEvent of its registry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) { this.registryKey = registryKey; this.modid = modid; }
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String modid) { return new DeferredRegister<>(registryKey, modid); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name));
        // A repeated name is not refused here, since each key is a new object; Forge throws on a
        // duplicate registration.
        entries.put(object, supplier);
        return object;
    }
    public java.util.Collection<RegistryObject<? extends T>> getEntries() { return entries.keySet(); }
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> { if (event.getRegistryKey().equals(registryKey)) addEntries(); });
    }
    @SuppressWarnings("unchecked")
    private void addEntries() {
        Registry<T> registry = RegistryAccess.INSTANCE.registryOrThrow(registryKey);
        entries.forEach((object, supplier) -> ((RegistryObject<T>) object).bind((Holder<T>) registry.register(object.getId(), supplier.get())));
    }
}
