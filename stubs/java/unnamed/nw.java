// Stand-in for AndroidX collection: LongSparseArray (e put, d clear, a size, c valueAt; c values, a_2 garbage).
package unnamed;

import java.util.Arrays;

public class nw {
    private long[] keys = new long[4];
    public Object[] c = new Object[4];
    private int size;
    public boolean a_2;

    private void gc() {
        int o = 0;
        for (int i = 0; i < size; i++) {
            if (c[i] != nx.a) {
                keys[o] = keys[i];
                c[o++] = c[i];
            }
        }
        Arrays.fill(c, o, size, null);
        size = o;
        a_2 = false;
    }

    public void e(long key, Object value) {
        if (a_2) {
            gc();
        }
        int i = Arrays.binarySearch(keys, 0, size, key);
        if (i >= 0) {
            c[i] = value;
            return;
        }
        i = ~i;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            c = Arrays.copyOf(c, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(c, i, c, i + 1, size - i);
        keys[i] = key;
        c[i] = value;
        size++;
    }

    public void d() {
        Arrays.fill(c, 0, size, null);
        size = 0;
        a_2 = false;
    }

    public int a() {
        if (a_2) {
            gc();
        }
        return size;
    }

    public Object c(int index) {
        if (a_2) {
            gc();
        }
        return c[index];
    }
}
