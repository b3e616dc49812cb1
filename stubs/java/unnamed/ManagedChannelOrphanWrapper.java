// Stand-in for the gRPC runtime: ManagedChannelOrphanWrapper (state = its reference).
package unnamed;

public class ManagedChannelOrphanWrapper extends ForwardingManagedChannel {
    public final ManagedChannelReference state = new ManagedChannelReference();

    ManagedChannelOrphanWrapper(ManagedChannel delegate) {
        super(delegate);
    }

    @Override
    public ManagedChannel shutdown() {
        state.clear();
        return super.shutdown();
    }

    @Override
    public ManagedChannel shutdownNow() {
        state.clear();
        return super.shutdownNow();
    }
}
