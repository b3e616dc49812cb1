// Stand-in for the gRPC runtime: ManagedChannelOrphanWrapper under another name (see ChannelWrapper).
package unnamed;

public final class TrackedChannel extends ChannelWrapper {
    public final ChannelReference state = super.state;

    public TrackedChannel(GrpcChannel delegate) {
        super(delegate);
    }
}
