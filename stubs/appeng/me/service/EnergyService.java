// Stand-in for appeng's energy service: power stored in the grid, never drained.
package appeng.me.service;

import appeng.api.config.Actionable;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.energy.IEnergyService;
import appeng.me.Grid;

public final class EnergyService implements IEnergyService {
    public final Grid grid;

    public EnergyService(Grid grid) { this.grid = grid; }

    public double injectPower(double amount, Actionable mode) {
        if (mode == Actionable.MODULATE) {
            grid.power += amount;
            grid.nodes.forEach(node -> node.stateChanged(IGridNodeListener.State.POWER));
        }
        // Takes every amount and returns 0, while AE2 returns what the grid cannot store.
        return 0;
    }
}
