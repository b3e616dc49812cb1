// Stand-in for the gRPC runtime: ManagedChannelOrphanWrapper.ManagedChannelReference (counter = live references).
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ChannelReference {
    private static final AtomicInteger LIVE = new AtomicInteger();
    public static int counter;
    private boolean cleared;

    ChannelReference() {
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
