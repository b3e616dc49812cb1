// Stand-in for the gRPC runtime: Status (code n, description, cause).
package unnamed;

public final class cki extends Message {
    public final ckf code;
    public final String description;
    public final Throwable cause;

    public cki(ckf code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public static cki of(int code, String description) {
        return new cki(ckf.values()[code], description, null);
    }

    /** Status.fromThrowable: the status of the first RpcStatusException in the cause chain, else UNKNOWN. */
    public static cki fromThrowable(Throwable t) {
        for (Throwable e = t; e != null; e = e.getCause()) {
            if (e instanceof RpcStatusException) {
                return ((RpcStatusException) e).status;
            }
        }
        return new cki(ckf.UNKNOWN, null, t);
    }

    public boolean isOk() {
        return code == ckf.OK;
    }

    public RpcStatusException asRuntimeException() {
        return new RpcStatusException(this);
    }

    @Override
    public String toString() {
        return "Status{code=" + code + ", description=" + description + ", cause=" + cause + "}";
    }
}
