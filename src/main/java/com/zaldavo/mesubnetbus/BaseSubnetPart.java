/*
 * A part that links two AE2 grids through two managed nodes: an inner node that faces its host and
 * an outer in-world node exposed only on the part's side. If the mode's storage() is true, both
 * nodes need a channel and draw idle power; otherwise they cannot carry channels. Either way, each
 * node lends energy to the grid on the other side. When usable, the source-side node mounts a
 * SubnetStorage backed by an InterfaceEndpoint that sits on the target node. Grid events and
 * configuration changes report to LinkTopology, which later sets valid and status and calls
 * refreshStorage.
 */
package com.zaldavo.mesubnetbus;

import appeng.api.networking.GridFlags;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IManagedGridNode;
import appeng.api.networking.security.IActionHost;
import appeng.api.parts.IPart;
import appeng.api.parts.IPartCollisionHelper;
import appeng.api.parts.IPartHost;
import appeng.api.parts.IPartItem;
import appeng.api.stacks.AEKey;
import appeng.api.storage.IStorageProvider;
import appeng.api.util.AECableType;
import appeng.api.util.DimensionalBlockPos;
import appeng.api.util.INetworkToolAware;
import appeng.me.energy.IEnergyOverlayGridConnection;
import appeng.me.service.EnergyService;
import appeng.util.InteractionUtil;
import appeng.util.Platform;

import com.zaldavo.mesubnetbus.core.Mode;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public abstract class BaseSubnetPart implements IPart, IActionHost, INetworkToolAware {
    public Mode mode = Mode.SHARED;
    public boolean reversed;
    public int priority;
    /**
     * Holds at most nine keys: configure rejects a longer list and BusSettings.load reads no more
     * than nine.
     */
    public final List<AEKey> filters = new ArrayList<>();
    public boolean excludeFilter;
    /**
     * Written only by LinkTopology.tick, so it stays "disconnected" until the first tick after
     * placement.
     */
    public String status = "disconnected";
    /**
     * True only after a tick in which this part ended as "ready"; disconnectStorage clears it at
     * once.
     */
    boolean valid;
    /**
     * Grids seen at the last tick, kept so LinkTopology.changed can still reach grids this part
     * has since left.
     */
    IGrid lastSource;
    IGrid lastTarget;
    /**
     * Both are replaced on every makeNodes call, so a reference kept across removeFromWorld or a
     * rebuild points at a destroyed node.
     */
    public IManagedGridNode inner;
    public IManagedGridNode outer;
    protected IPartHost host;
    protected BlockEntity blockEntity;
    protected Direction side;
    private final IPartItem<?> item;
    /**
     * One storage object for the part's whole life; each rebuild disconnects it rather than
     * replacing it.
     */
    private final SubnetStorage storage = new SubnetStorage();
    /**
     * Exists only in storage modes, and its logic is tied to whichever node was target() when it
     * was built.
     */
    private InterfaceEndpoint endpoint;
    private boolean inWorld;
    private final IGridNodeListener<BaseSubnetPart> listener = new IGridNodeListener<>() {
        public void onSaveChanges(BaseSubnetPart owner, IGridNode node) {
            if (host != null) host.markForSave();
        }

        public void onGridChanged(BaseSubnetPart owner, IGridNode node) {
            // The interface logic only hears about grid changes on the target node, and only once
            // that node has a grid.
            if (endpoint != null && node == target().getNode() && target().getGrid() != null) {
                endpoint.getInterfaceLogic().gridChanged();
            }
            LinkTopology.changed(owner);
        }

        public void onStateChanged(BaseSubnetPart owner, IGridNode node, State state) {
            LinkTopology.changed(owner);
        }

        public void onInWorldConnectionChanged(BaseSubnetPart owner, IGridNode node) {
            LinkTopology.changed(owner);
        }
    };

    /**
     * Nodes are built with an empty tag before the side is known, so the outer node starts exposed
     * on no side until setPartHostInfo.
     */
    protected BaseSubnetPart(IPartItem<?> item) {
        this.item = item;
        makeNodes(new CompoundTag());
    }

    /**
     * The outside flag decides everything that differs between the two nodes: the tag name,
     * whether the node is in-world, and which sides it is exposed on.
     */
    private IManagedGridNode makeNode(boolean outside) {
        var node = GridHelper.createManagedNode(this, listener)
                .setTagName(outside ? "outer" : "inner")
                .setVisualRepresentation(item)
                .setIdlePowerUsage(mode.storage() ? 0.5 : 0)
                .setInWorldNode(outside)
                .setExposedOnSides(outside && side != null
                        ? EnumSet.of(side)
                        : EnumSet.noneOf(Direction.class));
        node.setFlags(
                mode.storage() ? new GridFlags[] { GridFlags.REQUIRE_CHANNEL }
                        : new GridFlags[] { GridFlags.CANNOT_CARRY });
        // Shares energy with the grid on the other side of the bus
        node.addService(IEnergyOverlayGridConnection.class, () -> {
            // Each node offers the other node's energy service. It offers none while the other
            // node is missing or has no grid.
            var other = outside ? inner : outer;
            return other == null || other.getGrid() == null
                    ? List.of()
                    : List.of((EnergyService) other.getGrid().getEnergyService());
        });
        // Only the source node mounts: with reversed false that is the inner node (outside false),
        // with reversed true the outer one.
        node.addService(IStorageProvider.class, mounts -> {
            if (usable() && outside == reversed) mounts.mount(storage, priority);
        });
        return node;
    }

    /**
     * The endpoint is built after both nodes because it binds to target(), and NBT is loaded last
     * so the saved state lands on the new nodes.
     */
    private void makeNodes(CompoundTag saved) {
        storage.disconnect();
        endpoint = null;
        inner = makeNode(false);
        outer = makeNode(true);
        if (mode.storage()) endpoint = new InterfaceEndpoint(this);
        inner.loadFromNBT(saved);
        outer.loadFromNBT(saved);
    }

    public IManagedGridNode source() {
        return reversed ? outer : inner;
    }

    public IManagedGridNode target() {
        return reversed ? inner : outer;
    }

    /**
     * Requires both the topology verdict (valid) and a fresh local check. A part marked valid at
     * the last tick stops being usable as soon as, say, a node loses power.
     */
    public boolean usable() {
        return valid && connectionStatus().equals("ready");
    }

    void disconnectStorage() {
        valid = false;
        storage.disconnect();
    }

    void refreshStorage() {
        if (usable() && endpoint != null) {
            storage.connect(this, endpoint.getInterfaceLogic().getInventory());
        } else storage.disconnect();
    }

    /**
     * Used to sort parts in LinkTopology.tick so the results don't depend on the set's
     * identity-hash order; for example, two parts on one block differ only by side.
     */
    String locationKey() {
        return blockEntity.getLevel().dimension().location() + "/" + blockEntity.getBlockPos().asLong() + "/" + side;
    }

    /**
     * Checks run in order, so two nodes on one grid report "same_grid" even when unpowered.
     * Non-storage modes return "power" without looking at the nodes.
     */
    String connectionStatus() {
        if (!mode.storage()) return "power";
        if (!inWorld || inner.getNode() == null || outer.getNode() == null ||
                inner.getNode().getConnections().isEmpty() || outer.getNode().getConnections().isEmpty())
            return "disconnected";
        if (inner.getGrid() == outer.getGrid()) return "same_grid";
        if (!inner.isPowered() || !outer.isPowered()) return "no_power";
        return inner.isActive() && outer.isActive() ? "ready" : "no_channel";
    }

    public IPartItem<?> getPartItem() {
        return item;
    }

    public IGridNode getGridNode() {
        return inner.getNode();
    }

    public IGridNode getActionableNode() {
        return source().getNode();
    }

    public IGridNode getExternalFacingNode() {
        return outer.getNode();
    }

    /**
     * The outer node was built while the side was still null, so its exposure is set here once the
     * side is known.
     */
    public void setPartHostInfo(Direction side, IPartHost host, BlockEntity be) {
        this.side = side;
        this.host = host;
        blockEntity = be;
        outer.setExposedOnSides(EnumSet.of(side));
    }

    public void onPlacement(Player player) {
        inner.setOwningPlayer(player);
        outer.setOwningPlayer(player);
    }

    /**
     * Only the server registers with LinkTopology; client parts still create nodes but never get a
     * status.
     */
    public void addToWorld() {
        inWorld = true;
        inner.create(blockEntity.getLevel(), blockEntity.getBlockPos());
        outer.create(blockEntity.getLevel(), blockEntity.getBlockPos());
        if (!blockEntity.getLevel().isClientSide()) LinkTopology.add(this);
    }

    /**
     * Node state is saved before destroy and loaded into fresh, uncreated nodes, so the part can
     * be added again with its settings intact.
     */
    public void removeFromWorld() {
        inWorld = false;
        disconnectStorage();
        if (blockEntity != null && blockEntity.getLevel() != null && !blockEntity.getLevel().isClientSide())
            LinkTopology.remove(this);
        var saved = new CompoundTag();
        saveNodes(saved);
        inner.destroy();
        outer.destroy();
        makeNodes(saved);
    }

    public void saveNodes(CompoundTag tag) {
        inner.saveToNBT(tag);
        outer.saveToNBT(tag);
    }

    public void loadNodes(CompoundTag tag) {
        makeNodes(tag);
    }

    /**
     * A rebuild happens only when storage-ness or direction changes. Moving between two storage
     * modes only updates fields. A list of ten keys throws before any state changes.
     */
    public void configure(Mode nextMode, boolean nextReversed, int nextPriority, boolean exclude, List<AEKey> keys) {
        var rebuild = mode.storage() != nextMode.storage() || reversed != nextReversed;
        if (keys.size() > 9) throw new IllegalArgumentException("At most nine filters");
        var live = inWorld;
        // Saved before removeFromWorld, whose rebuilt nodes are not created and would save nothing.
        var saved = new CompoundTag();
        saveNodes(saved);
        if (rebuild && live) removeFromWorld();
        mode = nextMode;
        reversed = nextReversed;
        priority = nextPriority;
        excludeFilter = exclude;
        filters.clear();
        filters.addAll(keys);
        if (rebuild) {
            makeNodes(saved);
            if (live) {
                addToWorld();
                // The rebuilt inner node is linked to the part in the host's centre slot, and only
                // when both nodes exist.
                var cable = host.getPart(null);
                if (inner.getNode() != null && cable != null && cable.getGridNode() != null)
                    GridHelper.createConnection(inner.getNode(), cable.getGridNode());
            }
        }
        if (blockEntity != null && blockEntity.getLevel() != null && !blockEntity.getLevel().isClientSide())
            LinkTopology.changed(this);
        if (host != null) {
            host.markForSave();
            host.markForUpdate();
        }
    }

    public boolean canConfigure(Player player) {
        return !player.isSpectator()
                && player.mayBuild()
                && Platform.hasPermissions(new DimensionalBlockPos(blockEntity), player);
    }

    /**
     * Returns false only when the held item is neither a rotating nor a disassembling wrench.
     * Otherwise it consumes the click, even on the client or without permission. Shift with
     * left=false removes the part, and drops that don't fit in the inventory fall at the player's
     * feet.
     */
    public boolean wrench(Player player, boolean left) {
        var held = player.getMainHandItem();
        if (!InteractionUtil.canWrenchRotate(held) && !InteractionUtil.canWrenchDisassemble(held)) return false;
        if (!blockEntity.getLevel().isClientSide() && canConfigure(player)) {
            if (!left && player.isShiftKeyDown()) {
                var drops = new ArrayList<ItemStack>();
                addPartDrop(drops, true);
                host.removePart(this);
                host.cleanup();
                for (var stack : drops)
                    if (!player.getInventory().add(stack)) player.drop(stack, false);
            } else {
                // Shift-left flips the direction and keeps the mode. Plain left steps the mode
                // back by one, and right steps it forward.
                configure(
                        left && player.isShiftKeyDown() ? mode : mode.next(left ? -1 : 1),
                        left && player.isShiftKeyDown() ? !reversed : reversed,
                        priority,
                        excludeFilter,
                        List.copyOf(filters));
                player.displayClientMessage(Component.translatable(mode.translation()), true);
            }
        }
        return true;
    }

    /**
     * Both click hooks pass left=true, so wrench reads the sneak state itself to tell them apart.
     */
    public boolean onClicked(Player player, Vec3 pos) {
        return wrench(player, true);
    }

    public boolean onShiftClicked(Player player, Vec3 pos) {
        return wrench(player, true);
    }

    /**
     * Opens the settings screen when a player is present but still returns false.
     */
    public boolean showNetworkInfo(UseOnContext context) {
        if (context.getPlayer() != null) openSettings(context.getPlayer());
        return false;
    }

    public abstract void openSettings(Player player);

    public void getBoxes(IPartCollisionHelper helper) {
        // A box eight pixels square, running from depth 13 to the host face at 16.
        helper.addBox(4, 4, 13, 12, 12, 16);
    }

    public float getCableConnectionLength(AECableType cable) {
        return 16;
    }

    public Direction side() {
        return side;
    }

    public BlockEntity blockEntity() {
        return blockEntity;
    }
}
