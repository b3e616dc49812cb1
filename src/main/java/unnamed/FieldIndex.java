/*
 * Builds, for each class, a lookup from field name to the FieldInfo that FieldInfo.of gives for
 * each declared field, then adds the entries inherited from the superclass chain, where a subclass
 * key hides a superclass key. An index is built once per class and case mode and kept in one of
 * two concurrent caches, and the superclass index is itself fetched through that cache. With
 * ignoreCase set, keys are lower-cased with Locale.US, and fieldByName folds its argument the same
 * way before looking it up.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentMap;

public final class FieldIndex {
    private static final ConcurrentMap<Class<?>, FieldIndex> sensitiveCache;
    private static final ConcurrentMap<Class<?>, FieldIndex> insensitiveCache;
    public final boolean ignoreCase;
    final List<String> names;
    /**
     * Keys are compared by reference, so a lookup hits only when its interned key is the same
     * instance that was stored. Keys folded for ignoreCase are interned here, while case-sensitive
     * keys are stored as FieldInfo.of returns them.
     */
    private final IdentityHashMap<String, FieldInfo> fieldsByName;
    static {
        sensitiveCache = new ConcurrentHashMap();
        insensitiveCache = new ConcurrentHashMap();
    }

    private FieldIndex(final Class<?> clazz, final boolean ignoreCase) {
        this.fieldsByName = new IdentityHashMap();
        this.ignoreCase = ignoreCase;
        Preconditions.checkArgument(!ignoreCase || !clazz.isEnum(), "cannot ignore case on an enum: " + clazz.toString());
        final TreeSet<String> set = new TreeSet<String>(new PrefixComparator(3));
        final Field[] fields = clazz.getDeclaredFields();
        for (int length = fields.length, i = 0; i < length; ++i) {
            final Field field = fields[i];
            // Fields for which FieldInfo.of returns null get no entry and no name.
            final FieldInfo binding = FieldInfo.of(field);
            if (binding != null) {
                final String name = binding.name;
                final String key = ignoreCase ? name.toLowerCase(Locale.US).intern() : name;
                final FieldInfo existing = this.fieldsByName.get(key);
                // Two declared fields whose keys collide, such as "Id" and "id" in
                // case-insensitive mode, fail here with IllegalArgumentException.
                Preconditions.checkArgument(existing == null, "two fields have the same %sname <%s>: %s and %s", !ignoreCase ? "" : "case-insensitive ", key, field, ((existing == null) ? null : existing.field));
                this.fieldsByName.put(key, binding);
                set.add(key);
            }
        }
        final Class<?> superclass = clazz.getSuperclass();
        if (superclass != null) {
            final FieldIndex superIndex = forClassWithCase(superclass, ignoreCase);
            set.addAll(superIndex.names);
            for (final Map.Entry<String, FieldInfo> entry : superIndex.fieldsByName.entrySet()) {
                final String key = entry.getKey();
                // Keys already taken by this class win, so a subclass field shadows a superclass
                // field with the same key.
                if (!this.fieldsByName.containsKey(key)) {
                    this.fieldsByName.put(key, entry.getValue());
                }
            }
        }
        // The list is built from the TreeSet, so names follow the PrefixComparator order; an empty
        // set shares the immutable empty list.
        this.names = (set.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList((List<? extends String>)new ArrayList<String>(set)));
    }

    public static FieldIndex forClass(final Class<?> clazz) {
        return forClassWithCase(clazz, false);
    }

    public static FieldIndex forClassWithCase(final Class<?> clazz, final boolean ignoreCase) {
        if (clazz == null) {
            return null;
        }
        final ConcurrentMap<Class<?>, FieldIndex> cache = ignoreCase ? FieldIndex.insensitiveCache : FieldIndex.sensitiveCache;
        FieldIndex fieldIndex = cache.get(clazz);
        // Two threads may both miss and both build an index. putIfAbsent keeps whichever was
        // stored first and the other caller returns that one, so all callers share one instance
        // per class and mode.
        if (fieldIndex == null) {
            fieldIndex = new FieldIndex(clazz, ignoreCase);
            final FieldIndex stored = cache.putIfAbsent(clazz, fieldIndex);
            if (stored != null) {
                return stored;
            }
        }
        return fieldIndex;
    }

    public final FieldInfo fieldByName(final String name) {
        String intern = null;
        if (name != null) {
            String key;
            if (this.ignoreCase) {
                key = name.toLowerCase(Locale.US);
            }
            else {
                key = name;
            }
            intern = key.intern();
        }
        return this.fieldsByName.get(intern);
    }
}
