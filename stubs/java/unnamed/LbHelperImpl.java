// Stand-in for the gRPC runtime: ManagedChannelImpl.LbHelperImpl.
package unnamed;

public final class LbHelperImpl {
    public final ManagedChannelImpl channel;

    LbHelperImpl(ManagedChannelImpl channel) {
        this.channel = channel;
    }
}
