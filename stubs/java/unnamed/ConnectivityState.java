// Stand-in for the gRPC runtime: ConnectivityState.
package unnamed;

public enum ConnectivityState {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}
