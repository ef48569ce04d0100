// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    /**
     * Properties are ignored here; Minecraft reads stack size and other settings from them.
     */
    public Item(Properties properties) {}
    public Item asItem() { return this; }

    public Component getName(ItemStack stack) {
        var id = BuiltInRegistries.ITEM.getKey(this);
        return Component.translatable("item." + id.namespace() + "." + id.path());
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {}

    public static class Properties {}

    public interface TooltipContext {}
}
