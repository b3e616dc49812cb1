/*
 * Once handed a connected dock client, starts one dock call chosen by kind and passes its future
 * to the manager's chainProxy together with a result mapper and the original proxied request. The
 * request also supplies call arguments for kinds 1 and 2.
 */
package unnamed;

import java.time.Duration;

public final class DockResultHandler implements FailureCallback {
    private final int kind;
    public final DockManagerGrpcImpl dockManager;
    public final GrpcProxyParam request;

    public DockResultHandler(DockManagerGrpcImpl dockManager, GrpcProxyParam request, int kind) {
        this.kind = kind;
        this.dockManager = dockManager;
        this.request = request;
    }

    @Override
    public final void accept(Object client) {
        switch (this.kind) {
            case 0:
                // The MappingFunction2 of kind 0 also updates the manager's cached metrics opt-in
                // when it maps the reply.
                dockManager.chainProxy(((DockClient) client).getMetricsOptIn(), new MappingFunction2(dockManager, 0), request);
                return;
            case 1:
                DockClient dockClient = (DockClient) client;
                GetHgsIdOrCacheRequest getHgsIdOrCacheRequest = (GetHgsIdOrCacheRequest) request.getParam(GetHgsIdOrCacheRequest.DEFAULT_INSTANCE);
                // A missing timeout falls back to ProtoDuration's default instance, and seconds
                // and nanos come from the same chosen message, so a timeout of 5 seconds and
                // 250000000 nanos becomes Duration.ofSeconds(5, 250000000).
                long seconds = (getHgsIdOrCacheRequest.timeout == null ? ProtoDuration.DEFAULT_INSTANCE : getHgsIdOrCacheRequest.timeout).seconds;
                dockManager.chainProxy(dockClient.getHgsIdOrCacheIfTimeout(Duration.ofSeconds(seconds, (getHgsIdOrCacheRequest.timeout == null ? ProtoDuration.DEFAULT_INSTANCE : getHgsIdOrCacheRequest.timeout).nanos)), ProtoMapper.STRING_OPTIONAL_HGS_MAPPER, request);
                return;
            case 2:
                dockManager.chainProxy(((DockClient) client).setHgsId(((LinkDeviceRequest) request.getParam(LinkDeviceRequest.DEFAULT_INSTANCE)).hgsId), ProtoMapper.VOID_ACK_C_MAPPER, request);
                return;
            // Any kind other than 0, 1 or 2 reports setup completion.
            default:
                dockManager.chainProxy(((DockClient) client).setupCompleted(), ProtoMapper.VOID_ACK_B_MAPPER, request);
                return;
        }
    }
}
