// Stand-in for the gRPC runtime: ForwardingManagedChannel.
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class ForwardingChannel extends GrpcChannel {
    public final GrpcChannel delegate;

    protected ForwardingChannel(GrpcChannel delegate) {
        this.delegate = delegate;
    }

    @Override
    public RpcCall newCall(RpcMethod method, Scheduler options) {
        return delegate.newCall(method, options);
    }

    @Override
    public String authority() {
        return delegate.authority();
    }

    @Override
    public GrpcChannel shutdown() {
        delegate.shutdown();
        return this;
    }

    @Override
    public GrpcChannel shutdownNow() {
        delegate.shutdownNow();
        return this;
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }
}
