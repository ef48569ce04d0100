/*
 * A container menu for editing a bus part: nine display-only filter slots above the player's
 * inventory. refresh copies the part's mode, priority, filter flags, status and filters into six
 * synced data slots and the filter container, and it runs at construction and on every
 * broadcastChanges. Filter-slot clicks and menu buttons build a full new setting set from the
 * part's current values, hand it to part.configure, then rebroadcast. With a null part, data stays
 * zero, no edits are accepted and stillValid is true.
 */
package com.zaldavo.mesubnetbus;

import appeng.api.stacks.AEKey;
import appeng.api.stacks.GenericStack;

import com.zaldavo.mesubnetbus.core.Mode;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public final class SubnetMenu extends AbstractContainerMenu {
    /**
     * Button ids for clickMenuButton. Ids 0, 1, 3 and 4 change priority by -1, +1, -100 and +100,
     * id 2 toggles filtering, and SELECT_MODE plus a mode ordinal selects that mode.
     */
    public static final int FLIP = 5;
    public static final int INCLUDE = 6;
    public static final int EXCLUDE = 7;
    public static final int SELECT_MODE = 10;

    private final BaseSubnetPart part;
    private final SimpleContainer filters = new SimpleContainer(9);
    private final ContainerData data = new SimpleContainerData(6);
    /**
     * Data slot 5 holds an index into this array. A status string not listed here gets index -1
     * from indexOf, and status() clamps that to "ready".
     */
    public static final String[] STATUSES = {"ready", "power", "disconnected", "same_grid", "cycle", "duplicate_path", "no_power", "no_channel"};

    public SubnetMenu(MenuType<?> type, int id, Inventory inventory, BaseSubnetPart part) {
        super(type, id);
        this.part = part;
        // These slots refuse pickup and placement, so vanilla slot logic cannot move items in or
        // out. Edits to them go through clicked instead.
        for (int i = 0; i < 9; i++) addSlot(new Slot(filters, i, 43 + i * 18, 93) {
            public boolean mayPickup(Player player) { return false; }
            public boolean mayPlace(ItemStack stack) { return false; }
        });
        // The main inventory (container indices 9 to 35) comes first, then the hotbar (0 to 8), so
        // menu slots 9 to 44 belong to the player.
        for (int y = 0; y < 3; y++) for (int x = 0; x < 9; x++) addSlot(new Slot(inventory, 9 + y * 9 + x, 43 + x * 18, 158 + y * 18));
        for (int x = 0; x < 9; x++) addSlot(new Slot(inventory, x, 43 + x * 18, 216));
        addDataSlots(data);
        refresh();
    }

    // The priority is synced as two 16-bit halves in data slots 1 and 2.
    public int priority() { return (data.get(1) & 0xffff) | ((data.get(2) & 0xffff) << 16); }
    public boolean exclude() { return data.get(3) != 0; }
    public boolean reversed() { return data.get(4) != 0; }
    /**
     * This returns the raw mode ordinal, not a Mode.
     */
    public int mode() { return data.get(0); }
    public String status() { return STATUSES[Math.max(0, Math.min(STATUSES.length - 1, data.get(5)))]; }

    private void refresh() {
        if (part == null) return;
        data.set(0, part.mode.ordinal());
        data.set(1, part.priority & 0xffff);
        // The upper half is taken with an unsigned shift. For -1, both halves are 0xffff, and
        // priority() reassembles 0xffff | 0xffff0000 = -1.
        data.set(2, part.priority >>> 16);
        data.set(3, part.excludeFilter ? 1 : 0);
        data.set(4, part.reversed ? 1 : 0);
        data.set(5, Arrays.asList(STATUSES).indexOf(part.status));
        // Slots past the part's filter count are emptied, so a removed filter also disappears from
        // the display.
        for (int i = 0; i < filters.getContainerSize(); i++) {
            filters.setItem(i, i < part.filters.size() ? part.filters.get(i).wrapForDisplayOrFilter() : ItemStack.EMPTY);
        }
    }

    /**
     * refresh runs first so the data slots hold current values when super sends them.
     */
    @Override public void broadcastChanges() { refresh(); super.broadcastChanges(); }

    @Override
    public void clicked(int slot, int button, ClickType type, Player player) {
        // Only the nine filter slots get custom handling; every other slot uses vanilla behaviour.
        if (slot < 0 || slot >= 9) {
            super.clicked(slot, button, type, player);
            return;
        }
        if (part == null || !stillValid(player) || type != ClickType.PICKUP && type != ClickType.QUICK_MOVE) return;
        ArrayList<AEKey> keys = new ArrayList<>(part.filters);
        // A right click or an empty cursor removes the filter at the slot, and later filters shift
        // left.
        if (button == 1 || getCarried().isEmpty()) {
            if (slot < keys.size()) keys.remove(slot);
        } else {
            // The carried stack is only read for its key and stays on the cursor.
            GenericStack stack = GenericStack.fromItemStack(getCarried());
            if (stack != null) {
                // A filled slot has its key replaced. An empty slot appends at the end of the list
                // rather than at the clicked index, which keeps the list dense, up to nine
                // entries.
                if (slot < keys.size()) keys.set(slot, stack.what());
                else if (keys.size() < 9) keys.add(stack.what());
            }
        }
        // Mode, orientation, priority and exclude flag are passed through unchanged.
        part.configure(part.mode, part.reversed, part.priority, part.excludeFilter, keys);
        broadcastChanges();
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (part == null || !stillValid(player)) return false;
        // Priority is held as a long so adding or subtracting 100 cannot overflow before the
        // clamp. For example, Integer.MAX_VALUE + 100 clamps back to Integer.MAX_VALUE.
        long priority = part.priority;
        Mode mode = part.mode;
        boolean reversed = part.reversed;
        boolean exclude = part.excludeFilter;
        // Each id changes at most one local value. Any id not matched here and not 2 returns false
        // without configuring.
        if (id == 0) priority -= 1;
        else if (id == 1) priority += 1;
        else if (id == 3) priority -= 100;
        else if (id == 4) priority += 100;
        else if (id == FLIP) reversed = !reversed;
        else if (id == INCLUDE) exclude = false;
        else if (id == EXCLUDE) exclude = true;
        else if (id >= SELECT_MODE && id < SELECT_MODE + Mode.values().length) mode = Mode.values()[id - SELECT_MODE];
        else if (id != 2) return false;
        // Button 2 toggles between include and exclude filtering.
        part.configure(mode, reversed, (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, priority)),
                id == 2 ? !part.excludeFilter : exclude, new ArrayList<>(part.filters));
        broadcastChanges();
        return true;
    }

    /**
     * Shift-clicking a player slot moves nothing, because no stack is ever returned.
     */
    @Override public ItemStack quickMoveStack(Player player, int slot) { return ItemStack.EMPTY; }

    @Override
    public boolean stillValid(Player player) {
        // Otherwise the part must still sit on its host at its side, the player must be allowed to
        // configure it, and the player must be within 8 blocks (squared distance 64) of the block
        // centre.
        return part == null || part.blockEntity() != null && !part.blockEntity().isRemoved()
                && part.host.getPart(part.side()) == part && part.canConfigure(player)
                && player.distanceToSqr(Vec3.atCenterOf(part.blockEntity().getBlockPos())) <= 64;
    }
}
