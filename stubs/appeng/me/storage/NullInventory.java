// Stand-in for appeng's empty storage.
package appeng.me.storage;

import appeng.api.storage.MEStorage;

public final class NullInventory {
    private static final MEStorage INSTANCE = new MEStorage() {};

    public static MEStorage of() { return INSTANCE; }
}
