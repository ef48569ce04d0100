// Stand-in for appeng's grid node listener.
package appeng.api.networking;

public interface IGridNodeListener<T> {
    default void onSaveChanges(T owner, IGridNode node) {}
    default void onGridChanged(T owner, IGridNode node) {}
    default void onStateChanged(T owner, IGridNode node, State state) {}
    default void onInWorldConnectionChanged(T owner, IGridNode node) {}

    /**
     * Only POWER exists here; AE2's State also has CHANNEL and GRID_BOOT.
     */
    enum State { POWER }
}
