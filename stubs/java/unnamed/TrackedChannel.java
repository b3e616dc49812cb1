// Stand-in for the gRPC runtime: ManagedChannelOrphanWrapper under another name (see ChannelWrapper).
package unnamed;

public final class TrackedChannel extends ChannelWrapper {
    public TrackedChannel(GrpcChannel delegate) {
        super(delegate);
    }
}
