// Stand-in for appeng's part.
package appeng.api.parts;

import appeng.api.networking.IGridNode;
import appeng.util.SettingsFrom;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public interface IPart {
    /**
     * A default that gives null here; in AE2 getPartItem has no default, so every part must supply
     * its item.
     */
    default IPartItem<?> getPartItem() { return null; }
    default IGridNode getGridNode() { return null; }
    default IPartModel getStaticModels() { return null; }
    default void setPartHostInfo(Direction side, IPartHost host, BlockEntity blockEntity) {}
    default void onPlacement(Player player) {}
    default void addToWorld() {}
    default void removeFromWorld() {}
    default void getBoxes(IPartCollisionHelper helper) {}
    default void writeToNBT(CompoundTag tag, HolderLookup.Provider registries) {}
    default void readFromNBT(CompoundTag tag, HolderLookup.Provider registries) {}
    default void writeToStream(RegistryFriendlyByteBuf buf) {}
    default boolean readFromStream(RegistryFriendlyByteBuf buf) { return false; }
    default void exportSettings(SettingsFrom mode, DataComponentMap.Builder builder) {}
    default void importSettings(SettingsFrom mode, DataComponentMap input, Player player) {}
    default boolean onUseItemOn(ItemStack stack, Player player, InteractionHand hand, Vec3 pos) { return false; }
    default boolean onUseWithoutItem(Player player, Vec3 pos) { return false; }

    default void addPartDrop(List<ItemStack> drops, boolean wrenched) {
        var builder = DataComponentMap.builder();
        exportSettings(SettingsFrom.DISMANTLE_ITEM, builder);
        var stack = new ItemStack(getPartItem());
        stack.applyComponents(builder.build());
        drops.add(stack);
    }
}
