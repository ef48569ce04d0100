// Stand-in for appeng's energy overlay: the grids whose power a node shares.
package appeng.me.energy;

import appeng.me.service.EnergyService;

import java.util.List;

public interface IEnergyOverlayGridConnection {
    List<EnergyService> energyServices();
}
