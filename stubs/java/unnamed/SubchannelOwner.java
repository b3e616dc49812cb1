// Stand-in for the gRPC runtime: ManagedChannelImpl.LbHelperImpl.
package unnamed;

public final class SubchannelOwner {
    public final ChannelImpl channel;

    SubchannelOwner(ChannelImpl channel) {
        this.channel = channel;
    }
}
