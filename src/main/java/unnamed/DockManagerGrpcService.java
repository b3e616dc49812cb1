package unnamed;

import android.os.UserHandle;

/**
 * Base of the dock manager RPC service (also DockController, DockManagerServiceBase, DockManagerProxyBase).
 * The system user's DockManagerGrpcImpl serves the handlers that take a ResponseObserver; the other users' DockManagerGrpcProxy
 * serves the ResponseCallback ones, which the ResponseObserver ones fall back to. Unserved methods fail with UNIMPLEMENTED.
 */
public abstract class DockManagerGrpcService implements BindableGrpcService {

    @Override
    public final ServiceBinding bindService() {
        return ServiceBinding.builder(DockStateRpc.SERVICE_NAME)
                .addMethod(DockStateRpc.getProxyStatusMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getProxyStatus((HgsIdRequest) request, responses))
                .addMethod(DockStateRpc.getDockStateMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getDockState((GetDockStateRequest) request, responses))
                .addMethod(DockStateRpc.getDockStateStreamMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getDockStateStream((GetDockStateStreamRequest) request, responses))
                .addMethod(DockStateRpc.getHgsIdMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getHgsId((HgsIdRequest) request, responses))
                .addMethod(DockStateRpc.getHgsIdCacheMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getHgsIdCache((GetHgsIdCacheRequest) request, responses))
                .addMethod(DockStateRpc.getHgsIdOrCacheIfTimeoutMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getHgsIdOrCacheIfTimeout((GetHgsIdOrCacheRequest) request, responses))
                .addMethod(DockStateRpc.getMetricsOptInMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getMetricsOptIn((GetMetricsOptInRequest) request, responses))
                .addMethod(DockStateRpc.getOtaOptInMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getOtaOptIn((EmptyRequest) request, responses))
                .addMethod(DockStateRpc.linkDeviceMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> linkDevice((LinkDeviceRequest) request, responses))
                .addMethod(DockStateRpc.setMetricsOptInMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> setMetricsOptIn((EnabledFlagMessage) request, responses))
                .addMethod(DockStateRpc.setOtaIntervalBypassMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> setOtaIntervalBypass((ToggleSettingProto) request, responses))
                .addMethod(DockStateRpc.setOtaOptInMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> setOtaOptIn((BooleanSettingProto) request, responses))
                .addMethod(DockStateRpc.setOtaServerMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> setOtaServer((StringSettingProto) request, responses))
                .addMethod(DockStateRpc.setupCompletedMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> setupCompleted((SetupCompletedRequest) request, responses))
                .addMethod(DockStateRpc.uploadCrashReportMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> uploadCrashReport((UploadCrashReportRequest) request, responses))
                .addMethod(DockStateRpc.getOtaIntervalBypassMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getOtaIntervalBypass(responses))
                .addMethod(DockStateRpc.getOtaServerMethod(), (ServiceBinding.UnaryMethod) (request, responses) -> getOtaServer(responses))
                .build();
    }

    /** The request as the given message type: the same object, or its bytes read as that type. */
    private static Object as(Object request, Object defaultInstance) {
        return defaultInstance.getClass().isInstance(request) ? request
                : Marshallers.marshaller(defaultInstance).parse(((MessageLite) request).toByteArray());
    }

    private static void unimplemented(ResponseObserver responses, String method) {
        responses.onError(new cki(ckf.UNIMPLEMENTED, "Method " + method + " is unimplemented", null).asRuntimeException());
    }

    public void getProxyStatus(HgsIdRequest request, ResponseObserver responses) {
        unimplemented(responses, "GetProxyStatus");
    }

    public void getDockState(GetDockStateRequest request, ResponseObserver responses) {
        getDockState((GetDockStateRequest) as(request, GetDockStateRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getDockState(GetDockStateRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetDockState");
    }

    public void getDockStateStream(GetDockStateStreamRequest request, ResponseObserver responses) {
        getDockStateStream((GetDockStateStreamRequest) as(request, GetDockStateStreamRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getDockStateStream(GetDockStateStreamRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetDockStateStream");
    }

    public void getHgsId(HgsIdRequest request, ResponseObserver responses) {
        getHgsId((GetHgsIdRequest) as(request, GetHgsIdRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getHgsId(GetHgsIdRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetHgsId");
    }

    public void getHgsIdCache(GetHgsIdCacheRequest request, ResponseObserver responses) {
        getHgsIdCache((GetHgsIdCacheRequest) as(request, GetHgsIdCacheRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getHgsIdCache(GetHgsIdCacheRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetHgsIdCache");
    }

    public void getHgsIdOrCacheIfTimeout(GetHgsIdOrCacheRequest request, ResponseObserver responses) {
        getHgsIdOrCacheIfTimeout((GetHgsIdOrCacheRequest) as(request, GetHgsIdOrCacheRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getHgsIdOrCacheIfTimeout(GetHgsIdOrCacheRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetHgsIdOrCacheIfTimeout");
    }

    public void getMetricsOptIn(GetMetricsOptInRequest request, ResponseObserver responses) {
        getMetricsOptIn((GetMetricsOptInRequest) as(request, GetMetricsOptInRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void getMetricsOptIn(GetMetricsOptInRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetMetricsOptIn");
    }

    public void getOtaOptIn(EmptyRequest request, ResponseObserver responses) {
        getOtaOptIn(request, (ResponseCallback) responses);
    }

    public void getOtaOptIn(EmptyRequest request, ResponseCallback responses) {
        unimplemented(responses, "GetOtaOptIn");
    }

    public void linkDevice(LinkDeviceRequest request, ResponseObserver responses) {
        linkDevice((LinkDeviceRequest) as(request, LinkDeviceRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void linkDevice(LinkDeviceRequest request, ResponseCallback responses) {
        unimplemented(responses, "LinkDevice");
    }

    public void setMetricsOptIn(EnabledFlagMessage request, ResponseObserver responses) {
        setMetricsOptIn(request, (ResponseCallback) responses);
    }

    public void setMetricsOptIn(EnabledFlagMessage request, ResponseCallback responses) {
        unimplemented(responses, "SetMetricsOptIn");
    }

    public void setOtaIntervalBypass(ToggleSettingProto request, ResponseObserver responses) {
        unimplemented(responses, "SetOtaIntervalBypass");
    }

    public void setOtaOptIn(BooleanSettingProto request, ResponseObserver responses) {
        setOtaOptIn((BooleanSettingProto) as(request, BooleanSettingProto.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void setOtaOptIn(BooleanSettingProto request, ResponseCallback responses) {
        unimplemented(responses, "SetOtaOptIn");
    }

    public void setOtaServer(StringSettingProto request, ResponseObserver responses) {
        unimplemented(responses, "SetOtaServer");
    }

    public void setupCompleted(SetupCompletedRequest request, ResponseObserver responses) {
        setupCompleted((SetupCompletedRequest) as(request, SetupCompletedRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void setupCompleted(SetupCompletedRequest request, ResponseCallback responses) {
        unimplemented(responses, "SetupCompleted");
    }

    public void uploadCrashReport(UploadCrashReportRequest request, ResponseObserver responses) {
        uploadCrashReport((UploadCrashReportRequest) as(request, UploadCrashReportRequest.DEFAULT_INSTANCE), (ResponseCallback) responses);
    }

    public void uploadCrashReport(UploadCrashReportRequest request, ResponseCallback responses) {
        unimplemented(responses, "UploadCrashReport");
    }

    public void getOtaIntervalBypass(ResponseObserver responses) {
        unimplemented(responses, "GetOtaIntervalBypass");
    }

    public void getOtaServer(ResponseObserver responses) {
        unimplemented(responses, "GetOtaServer");
    }

    public final void setState(DockingState state, DockStatus status, boolean metricsOptIn, DockClient client, int otaEnabled) {
        onDockStateChanged(state, status, metricsOptIn, client, otaEnabled);
    }

    public void onDockStateChanged(DockingState state, DockStatus status, boolean metricsOptIn, DockClient client, int otaEnabled) {
        onDockStatusChanged(state, status, metricsOptIn, client, otaEnabled);
    }

    public void onDockStatusChanged(DockingState state, DockStatus status, boolean metricsOptIn, DockClient client, int otaEnabled) {
    }

    public final void registerUserCallback(FailureCallback callback, UserHandle user) {
        bindObserver(callback, user);
    }

    public void bindObserver(FailureCallback callback, UserHandle user) {
        setClient(callback, user);
    }

    public void setClient(FailureCallback callback, UserHandle user) {
    }

    public final void release() {
        onCancel();
    }

    public void onCancel() {
        clear();
    }

    public void clear() {
    }

    /** A request that another user's proxy sent to this (system user's) service. */
    public final void runCall(GrpcProxyParam param) {
        onProxyRequest(param);
    }

    public void onProxyRequest(GrpcProxyParam param) {
        handleProxyRequest(param);
    }

    public void handleProxyRequest(GrpcProxyParam param) {
    }

    /** A reply that the system user's service sent back to this user's proxy. */
    public final void queueCall(GrpcProxyParam param) {
        onAdminRequest(param);
    }

    public void onAdminRequest(GrpcProxyParam param) {
        onProxyRequestResponded(param);
    }

    public void onProxyRequestResponded(GrpcProxyParam param) {
    }
}
