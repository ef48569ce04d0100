/*
 * A concrete subnet bus part. Its settings are saved through BusSettings under a "Subnet" sub-tag
 * next to its node data, and are exported to and imported from the item's custom data component.
 * Mode, orientation and status reach clients over the stream, where mode and orientation choose
 * one of eight static models. An empty main hand without sneaking opens a SubnetMenu bound to this
 * part.
 */
package com.zaldavo.mesubnetbus;

import appeng.api.parts.IPartItem;
import appeng.api.parts.IPartModel;
import appeng.api.stacks.AEKey;
import appeng.parts.PartModel;
import appeng.util.SettingsFrom;

import com.zaldavo.mesubnetbus.core.Mode;

import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;

public final class SubnetPart extends BaseSubnetPart {
    /**
     * Indexed by mode ordinal * 2 + reversed, so the eight entries cover mode ordinals 0 to 3 in
     * both orientations.
     */
    public static final ResourceLocation[] MODELS = new ResourceLocation[8];
    static {
        for (int i = 0; i < MODELS.length; i++) {
            MODELS[i] = ResourceLocation.fromNamespaceAndPath(SubnetBusMod.ID, "part/bus_" + i);
        }
    }

    public SubnetPart(IPartItem<?> item) { super(item); }

    @Override
    public IPartModel getStaticModels() {
        return new PartModel(MODELS[mode.ordinal() * 2 + (reversed ? 1 : 0)]);
    }

    public CompoundTag settings() {
        // Keys are serialized with the level's registry access, so the part must be placed in a
        // level when this is called.
        return BusSettings.save(this, key -> key.toTagGeneric(blockEntity.getLevel().registryAccess()));
    }

    private void settings(CompoundTag tag, HolderLookup.Provider registries) {
        BusSettings.load(this, tag, key -> AEKey.fromTagGeneric(registries, key));
    }

    @Override
    public void writeToNBT(CompoundTag tag, HolderLookup.Provider registries) {
        // The settings sit in their own sub-tag so they do not mix with the node data at the top
        // level.
        saveNodes(tag);
        tag.put("Subnet", settings());
    }

    @Override
    public void readFromNBT(CompoundTag tag, HolderLookup.Provider registries) {
        // A tag without "Subnet" yields an empty compound here, so settings load from nothing
        // rather than failing.
        settings(tag.getCompound("Subnet"), registries);
        loadNodes(tag);
    }

    @Override
    public void exportSettings(SettingsFrom mode, DataComponentMap.Builder builder) {
        // This writes the same tag layout that SubnetItem reads for its name, tooltip and model
        // index.
        builder.set(DataComponents.CUSTOM_DATA, CustomData.of(settings()));
    }

    @Override
    public void importSettings(SettingsFrom mode, DataComponentMap input, Player player) {
        Mode previous = this.mode;
        boolean previousReversed = reversed;
        CustomData data = input.get(DataComponents.CUSTOM_DATA);
        // Without custom data, nothing is loaded, and configure below reapplies the current
        // values.
        if (data != null) settings(data.copyTag(), blockEntity.getLevel().registryAccess());
        // Restore the old mode and orientation so configure() sees the change and applies it.
        Mode imported = this.mode;
        this.mode = previous;
        boolean importedReversed = reversed;
        reversed = previousReversed;
        configure(imported, importedReversed, priority, excludeFilter, List.copyOf(filters));
    }

    @Override
    public void writeToStream(RegistryFriendlyByteBuf buf) {
        // The writes must stay in the same order as the reads in readFromStream. The mode travels
        // as a single byte and is read back unsigned, and the status is limited to 64 characters
        // on both sides.
        buf.writeByte(mode.ordinal());
        buf.writeBoolean(reversed);
        buf.writeUtf(status, 64);
    }

    @Override
    public boolean readFromStream(RegistryFriendlyByteBuf buf) {
        mode = Mode.decode(buf.readUnsignedByte());
        reversed = buf.readBoolean();
        status = buf.readUtf(64);
        // A change is reported on every read, since mode or orientation may now select a different
        // model.
        return true;
    }

    @Override
    public boolean onUseItemOn(ItemStack stack, Player player, InteractionHand hand, Vec3 pos) {
        // Off-hand uses return false without calling wrench.
        return hand == InteractionHand.MAIN_HAND && wrench(player, false);
    }

    @Override
    public boolean onUseWithoutItem(Player player, Vec3 pos) {
        // Sneaking or holding an item returns false, so the use is not handled here.
        if (!player.isShiftKeyDown() && player.getMainHandItem().isEmpty()) {
            openSettings(player);
            return true;
        }
        return false;
    }

    @Override
    public void openSettings(Player player) {
        // Only the server opens the menu, and only for players allowed to configure the part.
        if (!(player instanceof ServerPlayer server) || !canConfigure(player)) return;
        server.openMenu(new SimpleMenuProvider(
                (id, inv, p) -> new SubnetMenu(SubnetBusMod.MENU.get(), id, inv, this),
                Component.translatable("item.me_subnet_bus.subnet_bus")));
    }
}
