// Stand-in for the gRPC runtime: ManagedChannel.
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class ManagedChannel extends Channel {
    public abstract ManagedChannel shutdown();

    public abstract ManagedChannel shutdownNow();

    public abstract boolean isShutdown();

    public abstract boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException;

    /** Waits at most one unit of time. */
    public final boolean awaitTermination(TimeUnit unit) throws InterruptedException {
        return awaitTermination(1, unit);
    }
}
