// Stand-in for the gRPC runtime: DelayedClientCall.DelayedListener.
package unnamed;

public final class DelayedListener {
    public ClientCallListener listener;
}
