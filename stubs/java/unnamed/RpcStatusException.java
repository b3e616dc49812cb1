// Stand-in for the gRPC runtime: StatusRuntimeException (thrown as RpcStatusException).
package unnamed;

public class RpcStatusException extends RuntimeException {
    public final cki status;

    public RpcStatusException(cki status) {
        super(status.code + (status.description == null ? "" : ": " + status.description), status.cause);
        this.status = status;
    }
}
