/*
 * Storage handler that forwards to a delegate inventory through the part's filters. It starts on
 * an empty inventory. connect applies the filter list, include or exclude mode, and the mode's
 * insert and extract permissions before setting the delegate, and disconnect returns it to an
 * empty inventory.
 */
package com.zaldavo.mesubnetbus;

import appeng.api.config.IncludeExclude;
import appeng.api.storage.MEStorage;
import appeng.me.storage.MEInventoryHandler;
import appeng.me.storage.NullInventory;
import appeng.util.prioritylist.IPartitionList;

final class SubnetStorage extends MEInventoryHandler {
    SubnetStorage() {
        super(NullInventory.of());
        setExtractFiltering(true, true);
    }

    void disconnect() { setDelegate(NullInventory.of()); }

    void connect(BaseSubnetPart part, MEStorage inventory) {
        IPartitionList.Builder filter = IPartitionList.builder();
        part.filters.forEach(filter::add);
        setPartitionList(filter.build());
        // excludeFilter turns the filter list into a blacklist; otherwise it is a whitelist.
        setWhitelist(part.excludeFilter ? IncludeExclude.BLACKLIST : IncludeExclude.WHITELIST);
        setAllowInsertion(part.mode.insert);
        setAllowExtraction(part.mode.extract);
        // A null inventory is replaced with an empty one, so the filter settings are applied but
        // no storage is reached.
        setDelegate(inventory == null ? NullInventory.of() : inventory);
    }
}
