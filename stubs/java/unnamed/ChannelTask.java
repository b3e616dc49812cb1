// Stand-in for the gRPC runtime: ManagedChannelImpl's shutdownNow steps (1: cancel the channel's calls, 5: close the retry registry).
package unnamed;

public final class ChannelTask implements Runnable {
    private final Object target;
    private final int kind;

    public ChannelTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((UncommittedRetriableStreamsRegistry) target).shutdown = true;
        } else {
            ((ManagedChannelImpl) target).cancelAll("Channel shutdownNow invoked");
        }
    }
}
