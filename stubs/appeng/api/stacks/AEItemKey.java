// Stand-in for appeng's item key, equal by item.
package appeng.api.stacks;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class AEItemKey extends AEKey {
    private final Item item;

    private AEItemKey(Item item) { this.item = item; }

    public static AEItemKey of(ItemLike item) { return new AEItemKey(item.asItem()); }

    /**
     * Writes only the item id; AE2 also writes the key type and the item's components.
     */
    public CompoundTag toTagGeneric(HolderLookup.Provider registries) {
        var tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        return tag;
    }

    public ItemStack wrapForDisplayOrFilter() { return new ItemStack(item); }

    @Override
    public boolean equals(Object other) { return other instanceof AEItemKey key && key.item == item; }

    @Override
    public int hashCode() { return item.hashCode(); }
}
