// Stand-in for appeng's key and amount.
package appeng.api.stacks;

import net.minecraft.world.item.ItemStack;

public record GenericStack(AEKey what, long amount) {
    public static GenericStack fromItemStack(ItemStack stack) {
        // Keys only the item; AE2 keeps the stack's components.
        return stack.isEmpty() ? null : new GenericStack(AEItemKey.of(stack.getItem()), stack.getCount());
    }
}
