// Stand-in for NeoForge's deferred register.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final Registry<T> registry;
    private final String namespace;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private final Map<String, DeferredHolder<T, ?>> holders = new LinkedHashMap<>();

    private DeferredRegister(Registry<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(BuiltInRegistries.get(key), namespace);
    }

    /**
     * A repeated name replaces the earlier entry here, where NeoForge throws on duplicate names.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        var holder = new DeferredHolder<T, I>();
        entries.put(name, supplier);
        holders.put(name, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        // Any RegisterEvent triggers registration, not only the one for this registry as in
        // NeoForge.
        bus.addListener((RegisterEvent event) -> entries.forEach((name, supplier) -> {
            T value = supplier.get();
            registry.register(ResourceLocation.fromNamespaceAndPath(namespace, name), value);
            ((DeferredHolder<T, T>) holders.get(name)).value = value;
        }));
    }
}
