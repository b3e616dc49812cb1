package unnamed;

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

/**
 * Index of a class's bound fields by name, including inherited ones, cached once per class and
 * case mode.
 */
public final class FieldIndex {
    private static final ConcurrentMap<Class<?>, FieldIndex> sensitiveCache;
    private static final ConcurrentMap<Class<?>, FieldIndex> insensitiveCache;
    public final boolean ignoreCase;
    final List<String> names;
    private final IdentityHashMap<String, FieldBinding> fieldsByName;
    static {
        sensitiveCache = new ConcurrentHashMap();
        insensitiveCache = new ConcurrentHashMap();
    }

    private FieldIndex(final Class<?> c, final boolean ignoreCase) {
        this.fieldsByName = new IdentityHashMap();
        this.ignoreCase = ignoreCase;
        // Enums cannot use case-insensitive lookup.
        Preconditions.checkArgument(!ignoreCase || !c.isEnum(), "cannot ignore case on an enum: " + c.toString());
        final TreeSet<String> set = new TreeSet<String>(new PrefixComparator(3));
        final Field[] fields = c.getDeclaredFields();
        for (int length = fields.length, i = 0; i < length; ++i) {
            final Field field = fields[i];
            final FieldBinding fromField = FieldBinding.fromField(field);
            if (fromField != null) {
                final String name = fromField.name;
                // Names are interned because fieldsByName compares keys by reference. Lowercasing
                // uses Locale.US so keys do not shift with the default locale.
                final String s = ignoreCase ? name.toLowerCase(Locale.US).intern() : name;
                final FieldBinding fieldBinding = this.fieldsByName.get(s);
                // Two fields sharing a name, or sharing it after lowercasing, are rejected.
                Preconditions.checkArgumentFormat(fieldBinding == null, "two fields have the same %sname <%s>: %s and %s", !ignoreCase ? "" : "case-insensitive ", s, field, ((fieldBinding == null) ? null : fieldBinding.field));
                this.fieldsByName.put(s, fromField);
                set.add(s);
            }
        }
        final Class<?> superclass = c.getSuperclass();
        if (superclass != null) {
            final FieldIndex forClassWithCase = forClassWithCase(superclass, ignoreCase);
            set.addAll(forClassWithCase.names);
            for (final Map.Entry<String, FieldBinding> entry : forClassWithCase.fieldsByName.entrySet()) {
                final String s2 = entry.getKey();
                // A field declared in the subclass takes precedence over a superclass field with
                // the same name.
                if (!this.fieldsByName.containsKey(s2)) {
                    this.fieldsByName.put(s2, entry.getValue());
                }
            }
        }
        this.names = (set.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList((List<? extends String>)new ArrayList<String>(set)));
    }

    public static FieldIndex forClass(final Class<?> clazz) {
        return forClassWithCase(clazz, false);
    }

    public static FieldIndex forClassWithCase(final Class<?> clazz, final boolean b) {
        if (clazz == null) {
            return null;
        }
        // Case-sensitive and case-insensitive indexes are cached separately.
        final ConcurrentMap<Class<?>, FieldIndex> concurrentMap = b ? FieldIndex.insensitiveCache : FieldIndex.sensitiveCache;
        FieldIndex fieldIndex = concurrentMap.get(clazz);
        if (fieldIndex == null) {
            fieldIndex = new FieldIndex((Class<?>)clazz, b);
            // When two threads build an index at once, the first one stored wins. Every caller
            // then shares that instance.
            final FieldIndex fieldIndex2 = concurrentMap.putIfAbsent(clazz, fieldIndex);
            if (fieldIndex2 != null) {
                return fieldIndex2;
            }
        }
        return fieldIndex;
    }

    public final FieldBinding fieldByName(final String s) {
        String intern = null;
        if (s != null) {
            String s2;
            if (this.ignoreCase) {
                s2 = s.toLowerCase(Locale.US);
            }
            else {
                s2 = s;
            }
            // Interning matches the reference-equality keys stored by the constructor. A null name
            // is looked up as a null key.
            intern = s2.intern();
        }
        return this.fieldsByName.get(intern);
    }
}
