// Stand-in for the gRPC runtime: ManagedChannelImpl's registry of uncommitted retriable streams (none here: no retries).
package unnamed;

public final class UncommittedRetriableStreamsRegistry {
    public final ManagedChannelImpl owner;
    boolean shutdown;

    UncommittedRetriableStreamsRegistry(ManagedChannelImpl owner) {
        this.owner = owner;
    }
}
