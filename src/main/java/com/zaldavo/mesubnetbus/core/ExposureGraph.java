/*
 * Keeps a directed graph of which node exposes to which, comparing nodes by identity, and admits a
 * new edge only if no node becomes reachable by two routes from the same starting node. add
 * rejects a self edge, an edge whose target already reaches its source, an edge already present,
 * and any edge that lets the walk from some key meet a node twice, removing that edge again before
 * returning.
 */
package com.zaldavo.mesubnetbus.core;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public final class ExposureGraph<N> {
    public enum Result {
        ACCEPTED,
        SAME_NETWORK,
        CYCLE,
        DUPLICATE_PATH
    }

    private final Map<N, Set<N>> edges = new IdentityHashMap<>();

    public Result add(N source, N target) {
        if (source == target) {
            return Result.SAME_NETWORK;
        }
        // With A to B stored, add(B, A) finds that A reaches B and returns CYCLE.
        if (reachable(target, source)) {
            return Result.CYCLE;
        }
        var targets = edges.computeIfAbsent(source, ignored -> identitySet());
        if (!targets.add(target)) {
            return Result.DUPLICATE_PATH;
        }
        // With A to B and B to C stored, adding A to C makes the walk from A meet C twice, so the
        // edge is taken back out.
        for (var root : edges.keySet()) {
            final Set<N> visited = identitySet();
            if (duplicate(root, visited)) {
                targets.remove(target);
                return Result.DUPLICATE_PATH;
            }
        }
        return Result.ACCEPTED;
    }

    // True if some node is reached twice when walking all edges from current.
    private boolean duplicate(N current, Set<N> visited) {
        if (!visited.add(current)) {
            return true;
        }
        for (var next : edges.getOrDefault(current, Set.of())) {
            if (duplicate(next, visited)) {
                return true;
            }
        }
        return false;
    }

    private boolean reachable(N start, N goal) {
        final Set<N> visited = identitySet();
        final var queue = new ArrayDeque<N>();
        queue.add(start);
        while (!queue.isEmpty()) {
            var node = queue.remove();
            if (node == goal) {
                return true;
            }
            if (visited.add(node)) {
                queue.addAll(edges.getOrDefault(node, Set.of()));
            }
        }
        return false;
    }

    private static <T> Set<T> identitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }
}
