package unnamed;

/**
 * Sends the opt-in flag to the dock and proxies the result to the request. ConnectionFlagSetter
 * updates the cached value only when the result is mapped.
 */
public final class DockSetterConsumer implements FailureCallback {
    public final DockManagerGrpcImpl dockManager;
    public final boolean flag;
    public final GrpcProxyParam request;

    public DockSetterConsumer(DockManagerGrpcImpl dockManagerGrpcImpl, boolean z, GrpcProxyParam grpcProxyParam) {
        this.dockManager = dockManagerGrpcImpl;
        this.flag = z;
        this.request = grpcProxyParam;
    }

    @Override
    public final void accept(Object obj) {
        DockManagerGrpcImpl dockManagerGrpcImpl = this.dockManager;
        boolean z = this.flag;
        GrpcProxyParam grpcProxyParam = this.request;
        dockManagerGrpcImpl.chainProxy(((DockClient) obj).setMetricsOptIn(z), new ConnectionFlagSetter(dockManagerGrpcImpl, z), grpcProxyParam);
    }
}
