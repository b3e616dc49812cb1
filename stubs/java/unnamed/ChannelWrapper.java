// Stand-in for the gRPC runtime: ManagedChannelOrphanWrapper (also ChannelWrapper; state = its reference).
package unnamed;

public class ChannelWrapper extends ForwardingChannel {
    public final ChannelReference state = new ChannelReference();

    ChannelWrapper(GrpcChannel delegate) {
        super(delegate);
    }

    @Override
    public GrpcChannel shutdown() {
        state.clear();
        return super.shutdown();
    }

    @Override
    public GrpcChannel shutdownNow() {
        state.clear();
        return super.shutdownNow();
    }
}
