// Stand-in for NeoForge's mod loader.
package net.neoforged.fml;

import appeng.api.ids.AECreativeTabIds;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static final ResourceKey<CreativeModeTab> TOOLS = ResourceKey.create(Registries.CREATIVE_MODE_TAB,
            ResourceLocation.fromNamespaceAndPath("minecraft", "tools_and_utilities"));
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TABS = new LinkedHashMap<>();
    private static final Set<Class<?>> LOADED = new HashSet<>();

    @SuppressWarnings("unchecked")
    public static synchronized void load(Class<?> modClass) throws Exception {
        if (!LOADED.add(modClass)) return;
        var id = modClass.getAnnotation(Mod.class).value();
        IEventBus bus = new EventBus();
        modClass.getConstructor(IEventBus.class).newInstance(bus);
        try (var in = modClass.getResourceAsStream("/assets/" + id + "/lang/en_us.json")) {
            Component.TRANSLATIONS.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        }
        bus.post(new RegisterEvent());
        if (FMLEnvironment.dist.isClient()) {
            bus.post(new FMLClientSetupEvent());
            bus.post(new RegisterMenuScreensEvent());
        }
        // Only the main AE tab and the vanilla tools tab get a contents event here, unlike
        // NeoForge, which fires the event for every creative tab.
        for (var tab : List.of(AECreativeTabIds.MAIN, TOOLS))
            TABS.put(tab, bus.post(new BuildCreativeModeTabContentsEvent(tab)).accepted);
    }
}
