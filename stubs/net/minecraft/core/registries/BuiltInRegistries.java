// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();
    /**
     * Holds only the item and menu registries, so any other key gives null.
     */
    private static final Map<ResourceKey<?>, Registry<?>> BY_KEY = Map.of(Registries.ITEM, ITEM, Registries.MENU, MENU);

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> get(ResourceKey<? extends Registry<T>> key) { return (Registry<T>) BY_KEY.get(key); }
}
