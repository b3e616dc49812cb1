// Stand-in for AndroidX collection: LongSparseArray.
package unnamed;

import java.util.Arrays;

public class LongSparseArray {
    private long[] keys = new long[4];
    public Object[] values = new Object[4];
    private int size;
    public boolean garbage;

    private void gc() {
        int o = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != nx.DELETED) {
                keys[o] = keys[i];
                values[o++] = values[i];
            }
        }
        Arrays.fill(values, o, size, null);
        size = o;
        garbage = false;
    }

    /**
     * AndroidX reuses a deleted slot at the insertion point and compacts only when full; this stub
     * compacts whenever garbage is set.
     */
    public void put(long key, Object value) {
        if (garbage) {
            gc();
        }
        int i = Arrays.binarySearch(keys, 0, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }

    public void clear() {
        Arrays.fill(values, 0, size, null);
        size = 0;
        garbage = false;
    }

    public int size() {
        if (garbage) {
            gc();
        }
        return size;
    }

    public Object valueAt(int index) {
        if (garbage) {
            gc();
        }
        return values[index];
    }
}
