// Stand-in for Minecraft's container menu, synced to a linked client menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> type;
    private final List<ContainerData> data = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return type; }
    public void link(AbstractContainerMenu remote) { this.remote = remote; }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) { this.data.add(data); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack carried) { this.carried = carried; }

    public void clicked(int index, int button, ClickType type, Player player) {
        // Only a plain pickup swap is handled; Minecraft also merges stacks, splits on right-click
        // and runs quick moves.
        if (type != ClickType.PICKUP || index < 0) return;
        var slot = slots.get(index);
        if (slot.mayPickup(player) && (carried.isEmpty() || slot.mayPlace(carried))) {
            var taken = slot.getItem();
            slot.set(carried);
            carried = taken;
        }
    }

    public boolean clickMenuButton(Player player, int id) { return false; }

    public void broadcastChanges() {
        if (remote == null) return;
        // Copies straight into the linked menu; Minecraft sends slot and data packets instead.
        for (int i = 0; i < slots.size(); i++) remote.slots.get(i).set(slots.get(i).getItem().copy());
        for (int i = 0; i < data.size(); i++)
            for (int j = 0; j < data.get(i).getCount(); j++) remote.data.get(i).set(j, data.get(i).get(j));
    }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);
}
