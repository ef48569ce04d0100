// Stand-in for appeng's filtered storage wrapper.
package appeng.me.storage;

import appeng.api.config.Actionable;
import appeng.api.config.IncludeExclude;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.KeyCounter;
import appeng.api.storage.MEStorage;
import appeng.util.prioritylist.IPartitionList;

public class MEInventoryHandler implements MEStorage {
    private MEStorage delegate;
    private boolean allowInsertion = true;
    private boolean allowExtraction = true;
    private boolean filterExtraction;
    private boolean filterListing;
    private IPartitionList partitionList = IPartitionList.builder().build();
    private IncludeExclude whitelist = IncludeExclude.WHITELIST;

    public MEInventoryHandler(MEStorage delegate) { this.delegate = delegate; }
    public void setDelegate(MEStorage delegate) { this.delegate = delegate; }
    public void setPartitionList(IPartitionList partitionList) { this.partitionList = partitionList; }
    public void setWhitelist(IncludeExclude whitelist) { this.whitelist = whitelist; }
    public void setAllowInsertion(boolean allow) { allowInsertion = allow; }
    public void setAllowExtraction(boolean allow) { allowExtraction = allow; }

    public void setExtractFiltering(boolean extraction, boolean listing) {
        filterExtraction = extraction;
        filterListing = listing;
    }

    private boolean passes(AEKey key) {
        return partitionList.isEmpty() || partitionList.isListed(key) == (whitelist == IncludeExclude.WHITELIST);
    }

    public long insert(AEKey what, long amount, Actionable mode, IActionSource source) {
        return allowInsertion && passes(what) ? delegate.insert(what, amount, mode, source) : 0;
    }

    public long extract(AEKey what, long amount, Actionable mode, IActionSource source) {
        return allowExtraction && (!filterExtraction || passes(what)) ? delegate.extract(what, amount, mode, source) : 0;
    }

    public void getAvailableStacks(KeyCounter out) {
        var all = new KeyCounter();
        delegate.getAvailableStacks(all);
        for (var key : all.keySet()) if (!filterListing || passes(key)) out.add(key, all.get(key));
    }
}
