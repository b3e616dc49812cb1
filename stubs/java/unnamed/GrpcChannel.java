// Stand-in for the gRPC runtime: ManagedChannel (also GrpcChannel, GrpcChannel, GrpcChannel, GrpcChannel, GrpcChannel).
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class GrpcChannel extends CallChannel {
    public abstract GrpcChannel shutdown();

    public abstract GrpcChannel shutdownNow();

    public abstract boolean isShutdown();

    public abstract boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException;

    /** Waits at most one unit of time. */
    public final boolean awaitTermination(TimeUnit unit) throws InterruptedException {
        return awaitTermination(1, unit);
    }
}
