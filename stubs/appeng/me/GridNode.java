// Stand-in for appeng's managed grid node; it is its live node too.
package appeng.me;

import appeng.api.networking.GridFlags;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IManagedGridNode;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class GridNode implements IManagedGridNode, IGridNode {
    private static final List<GridNode> IN_WORLD = new ArrayList<>();
    private final Object owner;
    private final IGridNodeListener<Object> listener;
    private final Map<Class<?>, Object> services = new HashMap<>();
    final Set<GridNode> connections = new LinkedHashSet<>();
    final Set<GridFlags> flags = EnumSet.noneOf(GridFlags.class);
    private String tagName = "node";
    private boolean inWorld;
    private Set<Direction> exposed = Set.of();
    private String owningPlayer;
    private Level level;
    private BlockPos pos;
    Grid grid;

    @SuppressWarnings("unchecked")
    public <T> GridNode(T owner, IGridNodeListener<? super T> listener) {
        this.owner = owner;
        this.listener = (IGridNodeListener<Object>) listener;
    }

    public IManagedGridNode setTagName(String name) {
        tagName = name;
        return this;
    }

    /**
     * Both setters ignore their argument here; in AE2 the item shows the node in tools, and the
     * idle usage is drained from grid power.
     */
    public IManagedGridNode setVisualRepresentation(ItemLike item) { return this; }
    public IManagedGridNode setIdlePowerUsage(double usage) { return this; }

    public IManagedGridNode setInWorldNode(boolean inWorld) {
        this.inWorld = inWorld;
        return this;
    }

    public IManagedGridNode setExposedOnSides(Set<Direction> sides) {
        exposed = Set.copyOf(sides);
        return this;
    }

    public IManagedGridNode setFlags(GridFlags... flags) {
        this.flags.clear();
        this.flags.addAll(List.of(flags));
        return this;
    }

    public <T> IManagedGridNode addService(Class<T> type, T service) {
        services.put(type, service);
        return this;
    }

    public <T> T getService(Class<T> type) { return type.cast(services.get(type)); }
    /**
     * Keeps the UUID as a string, while AE2 maps the player to a numeric id through its player
     * registry.
     */
    public void setOwningPlayer(Player player) { owningPlayer = player.getUUID().toString(); }

    public void saveToNBT(CompoundTag tag) {
        if (owningPlayer != null) tag.putString(tagName, owningPlayer);
    }

    public void loadFromNBT(CompoundTag tag) {
        if (tag.contains(tagName)) owningPlayer = tag.getString(tagName);
    }

    public void create(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
        grid = new Grid();
        grid.nodes.add(this);
        gridChanged();
        if (!inWorld) return;
        for (var other : List.copyOf(IN_WORLD))
            for (var side : exposed)
                if (other.level == level && other.pos.equals(pos.relative(side)) && other.exposed.contains(side.getOpposite())) connect(other);
        IN_WORLD.add(this);
    }

    public void connect(GridNode other) {
        connections.add(other);
        other.connections.add(this);
        if (grid != other.grid) {
            var kept = grid.nodes.size() >= other.grid.nodes.size() ? grid : other.grid;
            var gone = kept == grid ? other.grid : grid;
            kept.power += gone.power;
            var moved = List.copyOf(gone.nodes);
            for (var node : moved) node.grid = kept;
            kept.nodes.addAll(moved);
            moved.forEach(GridNode::gridChanged);
        }
        if (inWorld) listener.onInWorldConnectionChanged(owner, this);
        if (other.inWorld) other.listener.onInWorldConnectionChanged(other.owner, other);
    }

    public void destroy() {
        if (grid == null) return;
        IN_WORLD.remove(this);
        var old = grid;
        old.nodes.remove(this);
        grid = null;
        var neighbours = List.copyOf(connections);
        connections.clear();
        neighbours.forEach(node -> node.connections.remove(this));
        old.split();
        for (var node : neighbours) if (node.inWorld) node.listener.onInWorldConnectionChanged(node.owner, node);
    }

    void gridChanged() { listener.onGridChanged(owner, this); }
    public void stateChanged(IGridNodeListener.State state) { listener.onStateChanged(owner, this, state); }
    public IGridNode getNode() { return grid == null ? null : this; }
    public Set<GridNode> getConnections() { return connections; }
    public Grid getGrid() { return grid; }
    public boolean isPowered() { return grid != null && grid.isPowered(); }
    /**
     * One grid-wide cap of eight stands in for AE2's channel rules, which match that only for a
     * grid without a controller.
     */
    public boolean isActive() { return isPowered() && (!flags.contains(GridFlags.REQUIRE_CHANNEL) || grid.channelUsers() <= 8); }
}
