// Stand-in for appeng's key; every key here is an item key.
package appeng.api.stacks;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public abstract class AEKey {
    public static AEKey fromTagGeneric(HolderLookup.Provider registries, CompoundTag tag) {
        // Reads the id as an item and ignores any key type, unlike AE2, which reads the type first
        // and can give keys that are not items.
        var item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
        return item == null ? null : AEItemKey.of(item);
    }

    public abstract CompoundTag toTagGeneric(HolderLookup.Provider registries);
    public abstract ItemStack wrapForDisplayOrFilter();
}
