// Stand-in for appeng's key counter.
package appeng.api.stacks;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class KeyCounter {
    private final Map<AEKey, Long> counts = new LinkedHashMap<>();

    public void add(AEKey key, long amount) {
        // A sum of zero removes the key here; AE2 keeps zero entries until removeZeros is called.
        if (counts.merge(key, amount, Long::sum) == 0) counts.remove(key);
    }

    public long get(AEKey key) { return counts.getOrDefault(key, 0L); }
    public Set<AEKey> keySet() { return counts.keySet(); }
}
