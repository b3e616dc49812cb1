// Stand-in for the gRPC runtime: ForwardingManagedChannel.
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class ForwardingManagedChannel extends ManagedChannel {
    public final ManagedChannel delegate;

    protected ForwardingManagedChannel(ManagedChannel delegate) {
        this.delegate = delegate;
    }

    @Override
    public ClientCall newCall(MethodDescriptor method, CallOptions options) {
        return delegate.newCall(method, options);
    }

    @Override
    public String authority() {
        return delegate.authority();
    }

    @Override
    public ManagedChannel shutdown() {
        delegate.shutdown();
        return this;
    }

    @Override
    public ManagedChannel shutdownNow() {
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
