// Stand-in for the gRPC runtime: ManagedChannelOrphanWrapper.ManagedChannelReference (counter = live references).
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ManagedChannelReference {
    private static final AtomicInteger LIVE = new AtomicInteger();
    public static int counter;
    private boolean cleared;

    ManagedChannelReference() {
        counter = LIVE.incrementAndGet();
    }

    /** Marks the channel as shut down properly, so it is no longer counted as orphaned. */
    public synchronized void clear() {
        if (!cleared) {
            cleared = true;
            counter = LIVE.decrementAndGet();
        }
    }
}
