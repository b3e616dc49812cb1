// Stand-in for AndroidX collection: SimpleArrayMap.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Indices here follow insertion order; AndroidX keeps entries sorted by key hash, so one index can
 * name another entry there.
 */
public class SimpleArrayMap {
    private final List<Object> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public int indexOfKey(Object key) {
        for (int i = 0; i < keys.size(); i++) {
            if (Objects.equals(keys.get(i), key)) {
                return i;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        int i = indexOfKey(key);
        return i < 0 ? null : values.get(i);
    }

    public Object put(Object key, Object value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            return values.set(i, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    public Object remove(Object key) {
        int i = indexOfKey(key);
        return i < 0 ? null : removeAt(i);
    }

    public Object removeAt(int index) {
        keys.remove(index);
        return values.remove(index);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    public void clear() {
        keys.clear();
        values.clear();
    }
}
