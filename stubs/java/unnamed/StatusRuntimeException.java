// Stand-in for the gRPC runtime: StatusRuntimeException.
package unnamed;

public class StatusRuntimeException extends RuntimeException {
    public final GrpcStatus status;

    public StatusRuntimeException(GrpcStatus status) {
        super(status.code + (status.description == null ? "" : ": " + status.description), status.cause);
        this.status = status;
    }
}
