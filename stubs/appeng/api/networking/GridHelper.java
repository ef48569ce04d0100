// Stand-in for appeng's grid helper.
package appeng.api.networking;

import appeng.me.GridNode;

public final class GridHelper {
    public static <T> IManagedGridNode createManagedNode(T owner, IGridNodeListener<? super T> listener) {
        return new GridNode(owner, listener);
    }

    /**
     * Returns nothing here; AE2's createConnection returns the new connection and can throw when
     * the nodes cannot connect.
     */
    public static void createConnection(IGridNode a, IGridNode b) { ((GridNode) a).connect((GridNode) b); }
}
