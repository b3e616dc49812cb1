/*
 * Exposes seventeen unary DockStateRpc methods through bindService; each registered lambda casts
 * the untyped request to that method's message and calls an overridable handler. Most
 * StreamObserver handlers coerce the request with as and forward to a ResponseCallback overload.
 * getOtaOptIn and setMetricsOptIn forward without coercion, and five methods have no overload and
 * fail at once. Every default handler ends in unimplemented. Five final entry points each pass
 * through two overridable hooks, the last one empty, so a subclass can override at either depth.
 */
package unnamed;

import android.os.UserHandle;

/**
 * Base of the dock manager RPC service (also DockController, DockManagerServiceBase, DockManagerProxyBase).
 * The system user's DockManagerGrpcImpl serves the handlers that take a StreamObserver; the other users' DockManagerGrpcProxy
 * serves the ResponseCallback ones, which the StreamObserver ones fall back to. Unserved methods fail with UNIMPLEMENTED.
 */
public abstract class DockManagerGrpcService implements BindableService {

    @Override
    public final ServerServiceDefinition bindService() {
        // Each lambda's cast is checked only at call time, so a request type that doesn't match
        // surfaces as a ClassCastException per call. The last two lambdas drop the request because
        // getOtaIntervalBypass and getOtaServer take only the observer.
        return ServerServiceDefinition.builder(DockStateRpc.SERVICE_NAME)
                .addMethod(DockStateRpc.getProxyStatusMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getProxyStatus((HgsIdRequest) request, responses))
                .addMethod(DockStateRpc.getDockStateMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getDockState((GetDockStateRequest) request, responses))
                .addMethod(DockStateRpc.getDockStateStreamMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getDockStateStream((GetDockStateStreamRequest) request, responses))
                .addMethod(DockStateRpc.getHgsIdMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getHgsId((HgsIdRequest) request, responses))
                .addMethod(DockStateRpc.getHgsIdCacheMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getHgsIdCache((GetHgsIdCacheRequest) request, responses))
                .addMethod(DockStateRpc.getHgsIdOrCacheIfTimeoutMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getHgsIdOrCacheIfTimeout((GetHgsIdOrCacheRequest) request, responses))
                .addMethod(DockStateRpc.getMetricsOptInMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getMetricsOptIn((GetMetricsOptInRequest) request, responses))
                .addMethod(DockStateRpc.getOtaOptInMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getOtaOptIn((EmptyRequest) request, responses))
                .addMethod(DockStateRpc.linkDeviceMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> linkDevice((LinkDeviceRequest) request, responses))
                .addMethod(DockStateRpc.setMetricsOptInMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> setMetricsOptIn((EnabledFlagMessage) request, responses))
                .addMethod(DockStateRpc.setOtaIntervalBypassMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> setOtaIntervalBypass((ToggleSettingProto) request, responses))
                .addMethod(DockStateRpc.setOtaOptInMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> setOtaOptIn((BooleanSettingProto) request, responses))
                .addMethod(DockStateRpc.setOtaServerMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> setOtaServer((StringSettingProto) request, responses))
                .addMethod(DockStateRpc.setupCompletedMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> setupCompleted((SetupCompletedRequest) request, responses))
                .addMethod(DockStateRpc.uploadCrashReportMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> uploadCrashReport((UploadCrashReportRequest) request, responses))
                .addMethod(DockStateRpc.getOtaIntervalBypassMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getOtaIntervalBypass(responses))
                .addMethod(DockStateRpc.getOtaServerMethod(), (ServerServiceDefinition.UnaryMethod) (request, responses) -> getOtaServer(responses))
                .build();
    }

    /** The request as the given message type: the same object, or its bytes read as that type. */
    private static Object as(Object request, Object defaultInstance) {
        // isInstance keeps a request that already has the target type as is. Otherwise the request
        // must be a MessageLite; it is serialized and reparsed with the target's lite marshaller,
        // so fields carry over by wire number. A request that is neither throws
        // ClassCastException.
        return defaultInstance.getClass().isInstance(request) ? request
                : ProtoLiteUtils.marshaller(defaultInstance).parse(((MessageLite) request).toByteArray());
    }

    private static void unimplemented(StreamObserver responses, String method) {
        // Ends the call with an UNIMPLEMENTED status through onError and a null cause. For
        // example, the message reads "Method GetDockState is unimplemented", and nothing goes
        // through onNext first.
        responses.onError(new GrpcStatus(StatusCode.UNIMPLEMENTED, "Method " + method + " is unimplemented", null).asRuntimeException());
    }

    public void getProxyStatus(HgsIdRequest request, StreamObserver responses) {
        // This method has no ResponseCallback overload, so a service that doesn't override it
        // rejects GetProxyStatus directly.
        unimplemented(responses, "GetProxyStatus");
    }

    public void getDockState(GetDockStateRequest request, StreamObserver responses) {
        // The observer is cast to ResponseCallback, so the framework's observer must implement it
        // or the call throws ClassCastException before the overload runs. The same holds for every
        // forwarding handler below.
        getDockState((GetDockStateRequest) as(request, GetDockStateRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getDockState(GetDockStateRequest request, ResponseCallback responses) {
        // A ResponseCallback is passed where unimplemented takes a StreamObserver, so
        // ResponseCallback is a StreamObserver. Overriding only this overload is enough to serve
        // the RPC.
        unimplemented(responses, "GetDockState");
    }

    public void getDockStateStream(GetDockStateStreamRequest request, StreamObserver responses) {
        getDockStateStream((GetDockStateStreamRequest) as(request, GetDockStateStreamRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getDockStateStream(GetDockStateStreamRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetDockStateStream");
    }

    public void getHgsId(HgsIdRequest request, StreamObserver responses) {
        // The bound request type is HgsIdRequest but the overload takes GetHgsIdRequest. Unless
        // the request is already a GetHgsIdRequest, as serializes it and parses the bytes into
        // one.
        getHgsId((GetHgsIdRequest) as(request, GetHgsIdRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getHgsId(GetHgsIdRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetHgsId");
    }

    public void getHgsIdCache(GetHgsIdCacheRequest request, StreamObserver responses) {
        getHgsIdCache((GetHgsIdCacheRequest) as(request, GetHgsIdCacheRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getHgsIdCache(GetHgsIdCacheRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetHgsIdCache");
    }

    public void getHgsIdOrCacheIfTimeout(GetHgsIdOrCacheRequest request, StreamObserver responses) {
        getHgsIdOrCacheIfTimeout((GetHgsIdOrCacheRequest) as(request, GetHgsIdOrCacheRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getHgsIdOrCacheIfTimeout(GetHgsIdOrCacheRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetHgsIdOrCacheIfTimeout");
    }

    public void getMetricsOptIn(GetMetricsOptInRequest request, StreamObserver responses) {
        getMetricsOptIn((GetMetricsOptInRequest) as(request, GetMetricsOptInRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getMetricsOptIn(GetMetricsOptInRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetMetricsOptIn");
    }

    public void getOtaOptIn(EmptyRequest request, StreamObserver responses) {
        // The EmptyRequest goes through uncoerced because the overload takes the same type, unlike
        // the handlers that use as.
        getOtaOptIn(request, (ResponseCallback) responses);
    }

    public void getOtaOptIn(EmptyRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetOtaOptIn");
    }

    public void linkDevice(LinkDeviceRequest request, StreamObserver responses) {
        linkDevice((LinkDeviceRequest) as(request, LinkDeviceRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void linkDevice(LinkDeviceRequest request, ResponseCallback responses) {
        unimplemented(responses, "LinkDevice");
    }

    public void setMetricsOptIn(EnabledFlagMessage request, StreamObserver responses) {
        // Forwards the EnabledFlagMessage unchanged; only the observer is cast.
        setMetricsOptIn(request, (ResponseCallback) responses);
    }

    public void setMetricsOptIn(EnabledFlagMessage request, ResponseCallback responses) {
        unimplemented(responses, "SetMetricsOptIn");
    }

    public void setOtaIntervalBypass(ToggleSettingProto request, StreamObserver responses) {
        // With no ResponseCallback overload, overriding this StreamObserver method is the only way
        // to serve SetOtaIntervalBypass.
        unimplemented(responses, "SetOtaIntervalBypass");
    }

    public void setOtaOptIn(BooleanSettingProto request, StreamObserver responses) {
        setOtaOptIn((BooleanSettingProto) as(request, BooleanSettingProto.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void setOtaOptIn(BooleanSettingProto request, ResponseCallback responses) {
        unimplemented(responses, "SetOtaOptIn");
    }

    public void setOtaServer(StringSettingProto request, StreamObserver responses) {
        // SetOtaServer likewise has a single handler, so a subclass must override this exact
        // signature.
        unimplemented(responses, "SetOtaServer");
    }

    public void setupCompleted(SetupCompletedRequest request, StreamObserver responses) {
        setupCompleted((SetupCompletedRequest) as(request, SetupCompletedRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void setupCompleted(SetupCompletedRequest request, ResponseCallback responses) {
        unimplemented(responses, "SetupCompleted");
    }

    public void uploadCrashReport(UploadCrashReportRequest request, StreamObserver responses) {
        uploadCrashReport((UploadCrashReportRequest) as(request, UploadCrashReportRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void uploadCrashReport(UploadCrashReportRequest request, ResponseCallback responses) {
        unimplemented(responses, "UploadCrashReport");
    }

    public void getOtaIntervalBypass(StreamObserver responses) {
        // bindService calls this without the request, so the handler never sees what the client
        // sent.
        unimplemented(responses, "GetOtaIntervalBypass");
    }

    public void getOtaServer(StreamObserver responses) {
        unimplemented(responses, "GetOtaServer");
    }

    /**
     * Final entry point: the five arguments pass unchanged to onDockStateChanged, whose default
     * passes them to the empty onDockStatusChanged, so overriding either hook receives them.
     */
    public final void setState(DockingState state, DockStatus status, boolean micMuted, DockClient client, int otaEnabled) {
        onDockStateChanged(state, status, micMuted, client, otaEnabled);
    }

    public void onDockStateChanged(DockingState state, DockStatus status, boolean micMuted, DockClient client, int otaEnabled) {
        onDockStatusChanged(state, status, micMuted, client, otaEnabled);
    }

    /**
     * The default does nothing, so a dock state change is ignored unless a subclass overrides one
     * of the two hooks.
     */
    public void onDockStatusChanged(DockingState state, DockStatus status, boolean micMuted, DockClient client, int otaEnabled) {
    }

    public final void registerUserCallback(FailureCallback callback, UserHandle user) {
        // Chains to bindObserver and then the empty setClient. A subclass that overrides
        // bindObserver without calling super never reaches setClient.
        bindObserver(callback, user);
    }

    public void bindObserver(FailureCallback callback, UserHandle user) {
        setClient(callback, user);
    }

    public void setClient(FailureCallback callback, UserHandle user) {
    }

    public final void release() {
        // Runs onCancel, whose default runs the empty clear, the same two-level pattern as
        // setState.
        onCancel();
    }

    public void onCancel() {
        clear();
    }

    public void clear() {
    }

    /** A request that another user's proxy sent to this (system user's) service. */
    public final void runCall(GrpcProxyParam param) {
        // Passes the param through onProxyRequest to the empty handleProxyRequest. With neither
        // hook overridden, proxied requests get no handling.
        onProxyRequest(param);
    }

    public void onProxyRequest(GrpcProxyParam param) {
        handleProxyRequest(param);
    }

    public void handleProxyRequest(GrpcProxyParam param) {
    }

    /** A reply that the system user's service sent back to this user's proxy. */
    public final void queueCall(GrpcProxyParam param) {
        // Routes through onAdminRequest to the empty onProxyRequestResponded, so replies are
        // dropped unless a subclass overrides one of the two hooks.
        onAdminRequest(param);
    }

    public void onAdminRequest(GrpcProxyParam param) {
        onProxyRequestResponded(param);
    }

    public void onProxyRequestResponded(GrpcProxyParam param) {
    }
}
