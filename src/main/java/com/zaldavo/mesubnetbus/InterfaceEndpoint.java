/*
 * Hosts an AE2 InterfaceLogic on the bus's target node so its inventory can back the bus's
 * storage. Block entity, icon and save requests are forwarded to the owning part.
 */
package com.zaldavo.mesubnetbus;

import appeng.helpers.InterfaceLogic;
import appeng.helpers.InterfaceLogicHost;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

final class InterfaceEndpoint implements InterfaceLogicHost {
    private final BaseSubnetPart part;
    private final InterfaceLogic logic;

    InterfaceEndpoint(BaseSubnetPart part) {
        this.part = part;
        // The logic keeps the node that was target() at construction, so a direction change needs
        // a new endpoint.
        logic = new InterfaceLogic(part.target(), this, part.getPartItem().asItem(), 0);
    }

    public InterfaceLogic getInterfaceLogic() {
        return logic;
    }

    public BlockEntity getBlockEntity() {
        return part.blockEntity();
    }

    public ItemStack getMainMenuIcon() {
        return new ItemStack(part.getPartItem());
    }

    public void saveChanges() {
        if (part.host != null) part.host.markForSave();
    }
}
