// Stand-in for Guava's ImmutableMap (also FlagResult, TraitMap, FrozenMap, ReadOnlyMap: one chain of
// names over the one map class bop; bme is the top because handleTraits(bme) takes all of them).
package unnamed;

import com.google.common.collect.ImmutableSet;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class bme extends AbstractMap {
    private final Map<Object, Object> entries;
    private ImmutableSet entrySet;

    bme(Map<Object, Object> entries) {
        this.entries = entries;
    }

    /** ImmutableMap.copyOf. */
    public static bop copyOf(Map map) {
        if (map instanceof bop) {
            return (bop) map;
        }
        LinkedHashMap<Object, Object> copy = new LinkedHashMap<>();
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            CollectPreconditions.checkEntryNotNull(e.getKey(), e.getValue());
            copy.put(e.getKey(), e.getValue());
        }
        return new bop(copy);
    }

    /** ImmutableMap.of(). */
    public static bop of() {
        return new FlagResultBuilder().build();
    }

    /** ImmutableMap.of(k, v). */
    public static bop of(Object key, Object value) {
        return new FlagResultBuilder().put(key, value).build();
    }

    public static FlagResultBuilder builder() {
        return new FlagResultBuilder();
    }

    @Override
    public Object get(Object key) {
        return key == null ? null : entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return key != null && entries.containsKey(key);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public synchronized ImmutableSet entrySet() {
        if (entrySet == null) {
            Object[] items = new Object[entries.size()];
            int i = 0;
            for (Map.Entry<Object, Object> e : entries.entrySet()) {
                items[i++] = new SimpleImmutableEntry<>(e.getKey(), e.getValue());
            }
            entrySet = ImmutableSet.copyOf(java.util.Arrays.asList(items));
        }
        return entrySet;
    }
}
