// Stand-in for the gRPC runtime: ConnectivityState.
package unnamed;

public enum ChannelState {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}
