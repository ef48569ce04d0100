// Stand-in for appeng's storage cell: keys and amounts held in memory.
package appeng.me.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.MEStorage;

public final class CellInventory implements MEStorage {
    public final KeyCounter stored = new KeyCounter();

    /**
     * Takes any amount of any key, while AE2 cells are bounded by bytes and types.
     */
    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        if (mode == Actionable.MODULATE) stored.add(what, amount);
        return amount;
    }

    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        var taken = Math.min(amount, stored.get(what));
        if (mode == Actionable.MODULATE) stored.add(what, -taken);
        return taken;
    }

    public void getAvailableStacks(KeyCounter out) { stored.keySet().forEach(key -> out.add(key, stored.get(key))); }
}
