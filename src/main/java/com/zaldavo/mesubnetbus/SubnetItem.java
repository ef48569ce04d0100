/*
 * Describes a subnet bus item from the settings kept in its custom data component. It picks a
 * model index, a display name from the mode, and tooltip lines for the mode and the source and
 * target sides. A stack with no custom data reads as an empty tag, so the mode falls back to
 * SHARED and Reversed reads false.
 */
package com.zaldavo.mesubnetbus;

import appeng.items.parts.PartItem;

import com.zaldavo.mesubnetbus.core.Mode;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

public final class SubnetItem extends PartItem<SubnetPart> {
    public SubnetItem() {
        super(new Item.Properties(), SubnetPart.class, SubnetPart::new);
    }

    private static CompoundTag settings(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // Each accessor works on a fresh tag from here, so an absent component needs no null
        // checks further down.
        return data == null ? new CompoundTag() : data.copyTag();
    }

    private static Mode mode(CompoundTag tag) {
        return tag.contains("Mode") ? Mode.decode(tag.getInt("Mode")) : Mode.SHARED;
    }

    public static float modelIndex(ItemStack stack) {
        CompoundTag tag = settings(stack);
        // Each mode gets two indices, and the odd one is the reversed variant. For example, mode
        // ordinal 2 reversed gives 2 * 2 + 1 = 5. This is the same formula SubnetPart uses to
        // choose among its eight models.
        return mode(tag).ordinal() * 2 + (tag.getBoolean("Reversed") ? 1 : 0);
    }

    @Override
    public Component getName(ItemStack stack) {
        return Component.translatable("item.me_subnet_bus.named", Component.translatable(mode(settings(stack)).translation()));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> lines, TooltipFlag flag) {
        CompoundTag tag = settings(stack);
        lines.add(Component.translatable(mode(tag).translation()));
        // Reversed swaps the two sides. Unreversed, the source is the inner side and the target
        // the outer; reversed, the source is outer and the target inner.
        lines.add(Component.translatable("tooltip.me_subnet_bus.source", Component.translatable(tag.getBoolean("Reversed") ? "side.me_subnet_bus.outer" : "side.me_subnet_bus.inner")));
        lines.add(Component.translatable("tooltip.me_subnet_bus.target", Component.translatable(tag.getBoolean("Reversed") ? "side.me_subnet_bus.inner" : "side.me_subnet_bus.outer")));
    }
}
