// Stand-in for appeng's grid: one per connected set of nodes.
package appeng.api.networking;

import appeng.api.networking.energy.IEnergyService;
import appeng.me.service.StorageService;

public interface IGrid {
    IEnergyService getEnergyService();
    StorageService getStorageService();
}
