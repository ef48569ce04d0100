// Stand-in for appeng's live grid node.
package appeng.api.networking;

import java.util.Set;

public interface IGridNode {
    Set<? extends IGridNode> getConnections();
    IGrid getGrid();
}
