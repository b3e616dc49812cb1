// Stand-in for the gRPC runtime: StatusRuntimeException under its short name (also RpcStatusException).
package unnamed;

public final class ckk extends RpcStatusException {
    public ckk(cki status) {
        super(status);
    }
}
