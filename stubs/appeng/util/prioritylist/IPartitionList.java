// Stand-in for appeng's partition list.
package appeng.util.prioritylist;

import appeng.api.stacks.AEKey;

import java.util.HashSet;
import java.util.Set;

public interface IPartitionList {
    boolean isListed(AEKey key);
    boolean isEmpty();
    static Builder builder() { return new Builder(); }

    final class Builder {
        private final Set<AEKey> keys = new HashSet<>();

        public Builder add(AEKey key) {
            keys.add(key);
            return this;
        }

        public IPartitionList build() {
            var listed = Set.copyOf(keys);
            return new IPartitionList() {
                public boolean isListed(AEKey key) { return listed.contains(key); }
                public boolean isEmpty() { return listed.isEmpty(); }
            };
        }
    }
}
