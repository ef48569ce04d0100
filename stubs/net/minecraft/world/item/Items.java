// Stand-in for Minecraft's vanilla items, the few the tests use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item DIAMOND = register("diamond");
    public static final Item STONE = register("stone");

    private static Item register(String name) {
        var item = new Item(new Item.Properties());
        BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), item);
        return item;
    }
}
