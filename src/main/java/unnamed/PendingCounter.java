package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts dock-state updates in flight: uptime when the count leaves zero and when it returns. */
public class PendingCounter {
    public final AtomicInteger counter = new AtomicInteger();
    public CounterListener listener;
    public long startUptimeMillis;
    public long zeroedAtMillis;
}
