/*
 * Once given a connected dock client, asks it to store the captured metrics opt-in flag and chains
 * the result for the proxied request, with a ConnectionFlagSetter that caches the same flag in the
 * manager when applied.
 */
package unnamed;

public final class DockSetterConsumer implements FailureCallback {
    public final DockManagerGrpcImpl dockManager;
    public final boolean flag;
    public final GrpcProxyParam request;

    public DockSetterConsumer(DockManagerGrpcImpl dockManager, boolean flag, GrpcProxyParam request) {
        this.dockManager = dockManager;
        this.flag = flag;
        this.request = request;
    }

    @Override
    public final void accept(Object client) {
        dockManager.chainProxy(((DockClient) client).setMetricsOptIn(flag), new ConnectionFlagSetter(dockManager, flag), request);
    }
}
