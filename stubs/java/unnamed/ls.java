// Stand-in for RecyclerView: ViewInfoStore.InfoRecord (a flags, c pre-info, d post-info; a() obtain, b() recycle).
package unnamed;

import java.util.ArrayDeque;

public final class ls {
    private static final ArrayDeque<ls> POOL = new ArrayDeque<>();
    public int a;
    public ItemInfo c;
    public ItemInfo d;

    public static ls a() {
        synchronized (POOL) {
            ls r = POOL.pollFirst();
            return r == null ? new ls() : r;
        }
    }

    public static void b(ls r) {
        r.a = 0;
        r.c = null;
        r.d = null;
        synchronized (POOL) {
            if (POOL.size() < 20) {
                POOL.addFirst(r);
            }
        }
    }
}
