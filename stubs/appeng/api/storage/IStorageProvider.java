// Stand-in for appeng's storage provider service of a node.
package appeng.api.storage;

import appeng.api.networking.IManagedGridNode;

public interface IStorageProvider {
    void mountInventories(Mounts mounts);
    static void requestUpdate(IManagedGridNode node) {}

    interface Mounts {
        void mount(MEStorage storage, int priority);
    }
}
