// Stand-in for Minecraft's item model properties: kept so they can be read for a stack.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, Property>> PROPERTIES = new HashMap<>();

    public interface Property {
        float call(ItemStack stack, Level level, Player entity, int seed);
    }

    public static void register(Item item, ResourceLocation id, Property property) {
        PROPERTIES.computeIfAbsent(item, k -> new HashMap<>()).put(id, property);
    }

    public static Property getProperty(ItemStack stack, ResourceLocation id) {
        // Only per-item registrations are looked up here; Minecraft checks its generic properties
        // first.
        return PROPERTIES.getOrDefault(stack.getItem(), Map.of()).get(id);
    }
}
