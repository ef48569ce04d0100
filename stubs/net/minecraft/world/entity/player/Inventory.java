// Stand-in for Minecraft's player inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public int selected;

    /**
     * Holds only the 36 main slots; Minecraft's inventory also has armor and off-hand slots.
     */
    public Inventory() { super(36); }
    public ItemStack getSelected() { return getItem(selected); }

    public boolean add(ItemStack stack) {
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            var slot = getItem(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                var moved = Math.min(stack.getCount(), 64 - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) {
                setItem(i, stack.copy());
                stack.shrink(stack.getCount());
            }
        }
        return stack.isEmpty();
    }
}
