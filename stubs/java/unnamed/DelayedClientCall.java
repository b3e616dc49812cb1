// Stand-in for the gRPC runtime: DelayedClientCall (call = the real call once known).
package unnamed;

public final class DelayedClientCall {
    public ClientCall call;
}
