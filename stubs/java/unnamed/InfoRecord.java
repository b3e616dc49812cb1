// Stand-in for RecyclerView: ViewInfoStore.InfoRecord (drain recycles a record).
package unnamed;

import java.util.ArrayDeque;

public final class InfoRecord {
    private static final ArrayDeque<InfoRecord> POOL = new ArrayDeque<>();
    public int flags;
    public ItemHolderInfo preInfo;
    public ItemHolderInfo postInfo;

    public static InfoRecord obtain() {
        synchronized (POOL) {
            InfoRecord r = POOL.pollFirst();
            return r == null ? new InfoRecord() : r;
        }
    }

    /**
     * If a record is drained twice it is pooled twice here, whereas RecyclerView's pool throws.
     */
    public static void drain(InfoRecord r) {
        r.flags = 0;
        r.preInfo = null;
        r.postInfo = null;
        synchronized (POOL) {
            if (POOL.size() < 20) {
                POOL.addFirst(r);
            }
        }
    }
}
