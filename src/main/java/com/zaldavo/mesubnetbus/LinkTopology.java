/*
 * Keeps a server-wide identity set of placed buses and checks their links lazily. Any change at
 * once cuts storage on the changed bus and on every bus that shares a grid with it, directly or
 * through other buses, then marks the set dirty. The next server tick runs every bus, in
 * locationKey order, through a fresh ExposureGraph, sets each status and valid flag, and
 * reconnects storage.
 */
package com.zaldavo.mesubnetbus;

import appeng.api.networking.IGrid;
import appeng.api.storage.IStorageProvider;

import com.zaldavo.mesubnetbus.core.ExposureGraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Set;

public final class LinkTopology {
    private static final Set<BaseSubnetPart> PARTS = Collections.newSetFromMap(new IdentityHashMap<>());
    private static boolean dirty;

    private LinkTopology() {
    }

    static void add(BaseSubnetPart part) {
        PARTS.add(part);
        changed(part);
    }

    /**
     * changed runs before removal, so buses that share this bus's grids are still cut off.
     */
    static void remove(BaseSubnetPart part) {
        changed(part);
        PARTS.remove(part);
    }

    /**
     * Example: A joins G1 and G2, B joins G2 and G3. A change on A collects G1 and G2; the loop
     * reaches B through G2 and adds G3, and it repeats until a full pass adds no grid.
     */
    static void changed(BaseSubnetPart changed) {
        changed.disconnectStorage();
        dirty = true;
        var affected = Collections.<IGrid>newSetFromMap(new IdentityHashMap<>());
        collect(affected, changed);
        // Spread the disconnect to every part touching an affected grid until no new grids are found
        boolean expanded;
        do {
            expanded = false;
            for (var part : PARTS) {
                if (affected.contains(part.lastSource) || affected.contains(part.lastTarget) ||
                        part.inner != null && affected.contains(part.inner.getGrid()) ||
                        part.outer != null && affected.contains(part.outer.getGrid())) {
                    part.disconnectStorage();
                    int before = affected.size();
                    collect(affected, part);
                    expanded |= before != affected.size();
                }
            }
        } while (expanded);
    }

    private static void collect(Set<IGrid> grids, BaseSubnetPart part) {
        if (part.inner != null && part.inner.getGrid() != null) grids.add(part.inner.getGrid());
        if (part.outer != null && part.outer.getGrid() != null) grids.add(part.outer.getGrid());
        if (part.lastSource != null) grids.add(part.lastSource);
        if (part.lastTarget != null) grids.add(part.lastTarget);
    }

    public static void clear() {
        PARTS.forEach(BaseSubnetPart::disconnectStorage);
        PARTS.clear();
        dirty = false;
    }

    /**
     * Statuses are set for all buses first, so refreshStorage in the second loop sees final valid
     * flags.
     */
    public static void tick() {
        if (!dirty) return;
        dirty = false;
        var sorted = new ArrayList<>(PARTS);
        sorted.sort(Comparator.comparing(BaseSubnetPart::locationKey));
        var graph = new ExposureGraph<IGrid>();
        for (var part : sorted) {
            var status = part.connectionStatus();
            // Only buses already ready on their own are offered to the graph. A bus accepted
            // earlier keeps "ready", so in a conflict the earlier one in sort order wins.
            if (status.equals("ready")) status = switch (graph.add(part.source().getGrid(), part.target().getGrid())) {
                case ACCEPTED -> "ready";
                case SAME_NETWORK -> "same_grid";
                case CYCLE -> "cycle";
                case DUPLICATE_PATH -> "duplicate_path";
            };
            part.valid = status.equals("ready");
            part.status = status;
            // Recorded for every bus, ready or not, so later changes can spread through these
            // grids.
            part.lastSource = part.source().getGrid();
            part.lastTarget = part.target().getGrid();
        }
        for (var part : sorted) {
            part.refreshStorage();
            IStorageProvider.requestUpdate(part.inner);
            IStorageProvider.requestUpdate(part.outer);
            part.host.markForUpdate();
        }
    }
}
