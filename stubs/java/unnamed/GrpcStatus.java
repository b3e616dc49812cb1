// Stand-in for the gRPC runtime: Status (named GrpcStatus: the Play-services stand-in is Status).
package unnamed;

public final class GrpcStatus extends Message {
    public final StatusCode code;
    public final String description;
    public final Throwable cause;

    public GrpcStatus(StatusCode code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public static GrpcStatus of(int code, String description) {
        return new GrpcStatus(StatusCode.values()[code], description, null);
    }

    /** Status.fromThrowable: the status of the first StatusRuntimeException in the cause chain, else UNKNOWN. */
    public static GrpcStatus fromThrowable(Throwable t) {
        for (Throwable e = t; e != null; e = e.getCause()) {
            if (e instanceof StatusRuntimeException) {
                return ((StatusRuntimeException) e).status;
            }
        }
        return new GrpcStatus(StatusCode.UNKNOWN, null, t);
    }

    public boolean isOk() {
        return code == StatusCode.OK;
    }

    public StatusRuntimeException asRuntimeException() {
        return new StatusRuntimeException(this);
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", description=" + description + ", cause=" + cause + "}";
    }
}
