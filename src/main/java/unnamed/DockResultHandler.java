package unnamed;

import java.time.Duration;

/**
 * A FailureCallback that issues one dock call by kind and proxies the result to the stored request
 * through chainProxy.
 */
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
                DockManagerGrpcImpl dockManagerGrpcImpl = this.dockManager;
                GrpcProxyParam grpcProxyParam = this.request;
                // MappingFunction2 kind 0 keeps the cached opt-in when the dock returns an empty
                // Optional.
                dockManagerGrpcImpl.chainProxy(((DockClient) client).getMetricsOptIn(), new MappingFunction2(dockManagerGrpcImpl, 0), grpcProxyParam);
                return;
            case 1:
                DockManagerGrpcImpl dockManagerGrpcImpl2 = this.dockManager;
                GrpcProxyParam grpcProxyParam2 = this.request;
                DockClient dockClient = (DockClient) client;
                GetHgsIdOrCacheRequest getHgsIdOrCacheRequest = (GetHgsIdOrCacheRequest) grpcProxyParam2.getParam(GetHgsIdOrCacheRequest.DEFAULT_INSTANCE);
                // A missing state field falls back to the default ProtoDuration. Seconds and nanos
                // combine, e.g. seconds 2 and nanos 500000000 give a 2.5 s duration.
                long seconds = (getHgsIdOrCacheRequest.state == null ? ProtoDuration.DEFAULT_INSTANCE : getHgsIdOrCacheRequest.state).seconds;
                ProtoMapper protoMapper = ProtoMapper.STRING_OPTIONAL_HGS_MAPPER;
                dockManagerGrpcImpl2.chainProxy(dockClient.getHgsId(Duration.ofSeconds(seconds, (getHgsIdOrCacheRequest.state == null ? ProtoDuration.DEFAULT_INSTANCE : getHgsIdOrCacheRequest.state).nanos)), protoMapper, grpcProxyParam2);
                return;
            case 2:
                DockManagerGrpcImpl dockManagerGrpcImpl3 = this.dockManager;
                GrpcProxyParam grpcProxyParam3 = this.request;
                dockManagerGrpcImpl3.chainProxy(((DockClient) client).setValue(((LinkDeviceRequest) grpcProxyParam3.getParam(LinkDeviceRequest.DEFAULT_INSTANCE)).value), ProtoMapper.VOID_ACK_C_MAPPER, grpcProxyParam3);
                return;
            default:
                DockManagerGrpcImpl dockManagerGrpcImpl4 = this.dockManager;
                GrpcProxyParam grpcProxyParam4 = this.request;
                dockManagerGrpcImpl4.chainProxy(((DockClient) client).setupCompleted(), ProtoMapper.VOID_ACK_B_MAPPER, grpcProxyParam4);
                return;
        }
    }
}
