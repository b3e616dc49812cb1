// Stand-in for the gRPC runtime: ManagedChannel (also CloudChannel, ciq, TraceContext, ChannelHolder, DockManagerChannel).
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class GrpcChannel extends RpcChannel {
    public abstract GrpcChannel shutdown();

    public abstract GrpcChannel shutdownNow();

    public abstract boolean isShutdown();

    public abstract boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException;

    /** Waits at most one unit of time. */
    public final boolean awaitTermination(TimeUnit unit) throws InterruptedException {
        return awaitTermination(1, unit);
    }
}
