// Stand-in for RecyclerView: ViewInfoStore.InfoRecord (a flags, c pre-info, d post-info; a() obtain, b() recycle).
package unnamed;

import java.util.ArrayDeque;

public final class InfoRecord {
    private static final ArrayDeque<InfoRecord> POOL = new ArrayDeque<>();
    public int a;
    public ItemHolderInfo c;
    public ItemHolderInfo d;

    public static InfoRecord a() {
        synchronized (POOL) {
            InfoRecord r = POOL.pollFirst();
            return r == null ? new InfoRecord() : r;
        }
    }

    public static void b(InfoRecord r) {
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
