// Stand-in for appeng's grid: connected nodes, stored power, services.
package appeng.me;

import appeng.api.networking.GridFlags;
import appeng.api.networking.IGrid;
import appeng.me.energy.IEnergyOverlayGridConnection;
import appeng.me.service.EnergyService;
import appeng.me.service.StorageService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Grid implements IGrid {
    public final Set<GridNode> nodes = new LinkedHashSet<>();
    public double power;
    private final EnergyService energy = new EnergyService(this);
    private final StorageService storage = new StorageService(this);

    public EnergyService getEnergyService() { return energy; }
    public StorageService getStorageService() { return storage; }

    boolean isPowered() {
        var seen = new HashSet<Grid>();
        var queue = new ArrayDeque<>(List.of(this));
        while (!queue.isEmpty()) {
            var grid = queue.poll();
            if (!seen.add(grid)) continue;
            if (grid.power > 0) return true;
            for (var node : grid.nodes) {
                var overlay = node.getService(IEnergyOverlayGridConnection.class);
                if (overlay != null) overlay.energyServices().forEach(service -> queue.add(service.grid));
            }
        }
        return false;
    }

    /**
     * Counts channel users across the whole grid; AE2 works channels out through its pathing,
     * where a controller and per-cable limits decide.
     */
    long channelUsers() { return nodes.stream().filter(node -> node.flags.contains(GridFlags.REQUIRE_CHANNEL)).count(); }

    void split() {
        var left = new LinkedHashSet<>(nodes);
        var parts = new ArrayList<Set<GridNode>>();
        while (!left.isEmpty()) {
            var part = new LinkedHashSet<GridNode>();
            var queue = new ArrayDeque<>(List.of(left.iterator().next()));
            while (!queue.isEmpty()) if (part.add(queue.peek())) queue.addAll(queue.poll().connections); else queue.poll();
            parts.add(part);
            left.removeAll(part);
        }
        parts.sort(Comparator.comparingInt(Set<GridNode>::size).reversed());
        var moved = new ArrayList<GridNode>();
        for (var part : parts.subList(Math.min(1, parts.size()), parts.size())) {
            var grid = new Grid();
            for (var node : part) {
                nodes.remove(node);
                grid.nodes.add(node);
                node.grid = grid;
                moved.add(node);
            }
        }
        moved.forEach(GridNode::gridChanged);
    }
}
