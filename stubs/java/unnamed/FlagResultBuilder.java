// Stand-in for Guava's ImmutableMap.Builder: keeps insertion order and refuses duplicate keys.
package unnamed;

import java.util.LinkedHashMap;

public final class FlagResultBuilder {
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>();

    public FlagResultBuilder put(Object key, Object value) {
        CollectPreconditions.checkEntryNotNull(key, value);
        if (entries.containsKey(key)) {
            throw new IllegalArgumentException("Multiple entries with same key: " + key);
        }
        entries.put(key, value);
        return this;
    }

    public bop build() {
        return new bop(new LinkedHashMap<>(entries));
    }
}
