// Stand-in for Play services phenotype: snapshot read bookkeeping.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ReadTracker {
    public static final AtomicInteger READS = new AtomicInteger();

    public static void record() {
        READS.incrementAndGet();
    }
}
