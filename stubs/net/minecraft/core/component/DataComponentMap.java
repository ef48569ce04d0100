// Stand-in for Minecraft's immutable data component map.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public final class DataComponentMap {
    public static final DataComponentMap EMPTY = new DataComponentMap();
    private final Map<DataComponentType<?>, Object> map = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
    public static Builder builder() { return new Builder(); }

    @Override
    public boolean equals(Object other) { return other instanceof DataComponentMap components && map.equals(components.map); }

    @Override
    public int hashCode() { return map.hashCode(); }

    public static final class Builder {
        private final DataComponentMap result = new DataComponentMap();

        public <T> Builder set(DataComponentType<T> type, T value) {
            result.map.put(type, value);
            return this;
        }

        public Builder addAll(DataComponentMap components) {
            result.map.putAll(components.map);
            return this;
        }

        /**
         * Hands out the builder's own map, so later set or addAll calls still change it; Minecraft
         * builds a separate immutable map.
         */
        public DataComponentMap build() { return result; }
    }
}
