// Stand-in for appeng's energy service.
package appeng.api.networking.energy;

import appeng.api.config.Actionable;

public interface IEnergyService {
    double injectPower(double amount, Actionable mode);
}
