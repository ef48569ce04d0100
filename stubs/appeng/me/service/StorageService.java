// Stand-in for appeng's storage service over its nodes' mounts.
package appeng.me.service;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.IStorageProvider;
import appeng.api.storage.MEStorage;
import appeng.me.Grid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class StorageService implements MEStorage {
    private record Mount(MEStorage storage, int priority) {}

    private final Grid grid;

    public StorageService(Grid grid) { this.grid = grid; }
    public MEStorage getInventory() { return this; }

    /**
     * Rebuilt on each call, so changed mounts show at once, while AE2 remounts only after
     * IStorageProvider.requestUpdate.
     */
    private List<Mount> mounts() {
        var mounts = new ArrayList<Mount>();
        for (var node : grid.nodes) {
            var provider = node.getService(IStorageProvider.class);
            if (provider != null) provider.mountInventories((storage, priority) -> mounts.add(new Mount(storage, priority)));
        }
        mounts.sort(Comparator.comparingInt(Mount::priority).reversed());
        return mounts;
    }

    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        long done = 0;
        for (var mount : mounts()) if (done < amount) done += mount.storage.insert(what, amount - done, mode, source);
        return done;
    }

    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        long done = 0;
        for (var mount : mounts()) if (done < amount) done += mount.storage.extract(what, amount - done, mode, source);
        return done;
    }

    public void getAvailableStacks(KeyCounter out) { mounts().forEach(mount -> mount.storage.getAvailableStacks(out)); }
}
