// Stand-in for the gRPC runtime: ManagedChannelImpl's registry of uncommitted retriable streams (none here: no retries).
package unnamed;

public final class RetryRegistry {
    public final ChannelImpl owner;
    boolean shutdown;

    RetryRegistry(ChannelImpl owner) {
        this.owner = owner;
    }
}
