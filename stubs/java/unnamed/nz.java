// Stand-in for AndroidX collection: SimpleArrayMap (b indexOfKey, d removeAt, f valueAt).
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class nz {
    private final List<Object> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public int b(Object key) {
        for (int i = 0; i < keys.size(); i++) {
            if (Objects.equals(keys.get(i), key)) {
                return i;
            }
        }
        return -1;
    }

    public Object get(Object key) {
        int i = b(key);
        return i < 0 ? null : values.get(i);
    }

    public Object put(Object key, Object value) {
        int i = b(key);
        if (i >= 0) {
            return values.set(i, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    public Object remove(Object key) {
        int i = b(key);
        return i < 0 ? null : d(i);
    }

    public Object d(int index) {
        keys.remove(index);
        return values.remove(index);
    }

    public Object f(int index) {
        return values.get(index);
    }

    public void clear() {
        keys.clear();
        values.clear();
    }
}
