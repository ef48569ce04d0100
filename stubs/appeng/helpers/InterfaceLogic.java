// Stand-in for appeng's interface logic: the storage of its node's grid.
package appeng.helpers;

import appeng.api.networking.IManagedGridNode;
import appeng.api.storage.MEStorage;
import appeng.me.storage.NullInventory;

import net.minecraft.world.item.Item;

public class InterfaceLogic {
    private final IManagedGridNode node;

    /**
     * Host, item and slot count are ignored here, while AE2 builds the interface's config and
     * storage slots from them.
     */
    public InterfaceLogic(IManagedGridNode node, InterfaceLogicHost host, Item item, int slots) { this.node = node; }
    public MEStorage getInventory() { return node.getGrid() == null ? NullInventory.of() : node.getGrid().getStorageService().getInventory(); }
    public void gridChanged() {}
}
