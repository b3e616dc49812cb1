/*
 * Hands each dock-manager call from a non-admin user to grpcClient and later finishes the caller's
 * observer when the matching reply arrives through onProxyRequestResponded. Each outgoing call
 * gets a random UUID that keys its callback in pendingRequests for single replies or
 * streamRequests for the dock-state stream, and the reply's uuid and type pick the entry and how
 * its payload is decoded. setClient has to run first, because every send goes through grpcClient
 * and is stamped with user. The two maps are shared state written by the synchronized sendRequest,
 * uploadCrashReport and onProxyRequestResponded.
 */
package unnamed;

import android.os.UserHandle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class DockManagerGrpcProxy extends DockManagerProxyBase {
    public static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy");
    // Unary calls waiting for a proxied answer, keyed by request id.
    private final Map pendingRequests = new HashMap();
    // Streaming calls, keyed by request id.
    public final Map streamRequests = new HashMap();
    /**
     * Receives every proxied request; it stays null until setClient is called.
     */
    public FailureCallback grpcClient;
    /**
     * Attached to every outgoing request so the reply can be tied to this user.
     */
    public UserHandle user;

    public DockManagerGrpcProxy() {
    }

    /**
     * A fresh UUID per call keeps two calls of the same type apart. The callback is stored before
     * send, so its entry already exists when the reply is matched. The method is synchronized
     * because the maps are plain HashMaps.
     */
    private final synchronized void sendRequest(MessageLite messageLite, ResponseCallback responseCallback, GrpcRequestType grpcRequestType) {
        String uuid = UUID.randomUUID().toString();
        if (grpcRequestType.equals(GrpcRequestType.GET_DOCK_STATE_STREAM)) {
            // Stream callbacks must be ServerCallStreamObserver instances, or this cast throws
            // ClassCastException. The cancel handler is given the same uuid that the entry is
            // stored under.
            ServerCallStreamObserver streamResponseCallback = (ServerCallStreamObserver) responseCallback;
            streamResponseCallback.setOnCancelHandler(new DeferredTask(this, messageLite, grpcRequestType, uuid, 0));
            this.streamRequests.put(uuid, responseCallback);
        } else {
            this.pendingRequests.put(uuid, responseCallback);
        }
        this.grpcClient.send(GrpcProxyParam.create(messageLite, grpcRequestType, uuid, this.user));
    }

    /**
     * Removing the entry means each uuid is completed at most once. getClass() serves as a null
     * check, so an unknown uuid throws NullPointerException, which the catch does not turn into
     * IllegalArgumentException. The order onNext then onCompleted delivers exactly one value
     * before the call closes.
     */
    private final void completePending(String uuid, MessageLite response) {
        ResponseCallback responseCallback;
        try {
            responseCallback = (ResponseCallback) this.pendingRequests.remove(uuid);
            responseCallback.getClass();
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        }
        responseCallback.onNext(response);
        responseCallback.onCompleted();
    }

    /**
     * Reads the entry without removing it, so on success completePending can still find it. A
     * non-null message counts as a failure: the entry is dropped, the caller gets onError carrying
     * that text, and true tells the switch to skip decoding.
     */
    private final boolean failIfError(GrpcProxyParam grpcProxyParam) {
        ResponseCallback responseCallback = (ResponseCallback) this.pendingRequests.get(grpcProxyParam.uuid);
        responseCallback.getClass();
        String error = grpcProxyParam.message;
        if (error != null) {
            this.pendingRequests.remove(grpcProxyParam.uuid);
            responseCallback.onError(new IllegalArgumentException(error));
            return true;
        }
        return false;
    }

    @Override
    public final void getDockState(GetDockStateRequest getDockStateRequest, ResponseCallback responseCallback) {
        // Each unary override below logs and forwards with its own GrpcRequestType. That type
        // comes back on the reply and chooses the response class it is decoded into.
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "getDockState", 81, "DockManagerGrpcProxy.java").log("getDockState proxied");
        sendRequest(getDockStateRequest, responseCallback, GrpcRequestType.GET_DOCK_STATE);
    }

    @Override
    public final void getDockStateStream(GetDockStateStreamRequest getDockStateStreamRequest, ResponseCallback responseCallback) {
        // Goes into streamRequests, so every reply with this uuid becomes another onNext, and this
        // class never calls onCompleted for it.
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "getDockStateStream", 89, "DockManagerGrpcProxy.java").log("getDockStateStream proxied");
        sendRequest(getDockStateStreamRequest, responseCallback, GrpcRequestType.GET_DOCK_STATE_STREAM);
    }

    @Override
    public final void getHgsId(GetHgsIdRequest getHgsIdRequest, ResponseCallback responseCallback) {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "", 95, "DockManagerGrpcProxy.java").log("getHgsId proxied");
        sendRequest(getHgsIdRequest, responseCallback, GrpcRequestType.GET_HGS_ID);
    }

    @Override
    public final void getHgsIdCache(GetHgsIdCacheRequest getHgsIdCacheRequest, ResponseCallback responseCallback) {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "getHgsIdCache", 102, "DockManagerGrpcProxy.java").log("getHgsIdCache proxied");
        sendRequest(getHgsIdCacheRequest, responseCallback, GrpcRequestType.GET_HGS_ID_CACHE);
    }

    @Override
    public final void getHgsIdOrCacheIfTimeout(GetHgsIdOrCacheRequest getHgsIdOrCacheRequest, ResponseCallback responseCallback) {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "getHgsIdOrCacheIfTimeout", 110, "DockManagerGrpcProxy.java").log("getHgsIdOrCacheIfTimeout proxied");
        sendRequest(getHgsIdOrCacheRequest, responseCallback, GrpcRequestType.GET_HGS_ID_OR_CACHE_IF_TIMEOUT);
    }

    @Override
    public final void getMetricsOptIn(GetMetricsOptInRequest getMetricsOptInRequest, ResponseCallback responseCallback) {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "getMetricsOptIn", 124, "DockManagerGrpcProxy.java").log("getMetricsOptIn proxied");
        sendRequest(getMetricsOptInRequest, responseCallback, GrpcRequestType.GET_METRICS_OPT_IN);
    }

    @Override
    public final void getOtaOptIn(EmptyRequest getOtaOptInRequest, ResponseCallback responseCallback) {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "", 164, "DockManagerGrpcProxy.java").log("getOtaOptIn proxied");
        sendRequest(getOtaOptInRequest, responseCallback, GrpcRequestType.GET_OTA_OPT_IN);
    }

    @Override
    public final void linkDevice(LinkDeviceRequest linkDeviceRequest, ResponseCallback responseCallback) {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "linkDevice", 131, "DockManagerGrpcProxy.java").log("linkDevice proxied");
        sendRequest(linkDeviceRequest, responseCallback, GrpcRequestType.LINK_DEVICE);
    }

    @Override
    public final void setMetricsOptIn(EnabledFlagMessage setMetricsOptInRequest, ResponseCallback responseCallback) {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "setMetricsOptIn", 117, "DockManagerGrpcProxy.java").log("setMetricsOptIn proxied");
        sendRequest(setMetricsOptInRequest, responseCallback, GrpcRequestType.SET_METRICS_OPT_IN);
    }

    @Override
    public final void setOtaOptIn(BooleanSettingProto booleanSettingProto, ResponseCallback responseCallback) {
        // Only this override logs a field of its request, the enabled flag.
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "", 157, "DockManagerGrpcProxy.java").log("setOtaOptIn proxied with %b", booleanSettingProto.enabled);
        sendRequest(booleanSettingProto, responseCallback, GrpcRequestType.SET_OTA_OPT_IN);
    }

    @Override
    public final void setupCompleted(SetupCompletedRequest setupCompletedRequest, ResponseCallback responseCallback) {
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "setupCompleted", 138, "DockManagerGrpcProxy.java").log("setupCompleted proxied");
        sendRequest(setupCompletedRequest, responseCallback, GrpcRequestType.SETUP_COMPLETED);
    }

    @Override
    public final synchronized void uploadCrashReport(UploadCrashReportRequest uploadCrashReportRequest, ResponseCallback responseCallback) {
        // This call bypasses sendRequest: it builds its own parcel with a report link and
        // registers in pendingRequests directly, so it needs its own synchronized.
        String uuid = UUID.randomUUID().toString();
        // Link to look the report up by the request id put in its user comments.
        String reportUrl = String.format("https://crash.example/browse?q=usercomments%%3D%%27%s%%27", uuid);
        LOGGER.atInfo().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "uploadCrashReport", 150, "DockManagerGrpcProxy.java").log("feedback request proxied");
        this.pendingRequests.put(uuid, responseCallback);
        // bzq.af converts the request before it is put into the parcel together with the link,
        // type, uuid and user.
        this.grpcClient.send(new DockStatusParcel(bzq.af(uploadCrashReportRequest), reportUrl, GrpcRequestType.UPLOAD_CRASH_REPORT, uuid, this.user));
    }

    @Override
    public final void onDockStatusChanged(DockingState state, DockStatus status, boolean micMuted, DockClient client, int otaEnabled) {
        // This callback and handleProxyRequest below are not supported on this proxy and always
        // throw.
        throw new UnsupportedOperationException("Non-admin user should not call this!");
    }

    @Override
    public final void handleProxyRequest(GrpcProxyParam grpcProxyParam) {
        throw new UnsupportedOperationException("Non-admin user should not call this!");
    }

    @Override
    public final synchronized void onProxyRequestResponded(GrpcProxyParam grpcProxyParam) {
        Object param;
        LOGGER.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "onProxyRequestResponded", 193, "DockManagerGrpcProxy.java").log("onProxyRequestResponded: %s", grpcProxyParam);
        // A uuid found in neither map, for example one already completed, is logged and dropped
        // without any decoding.
        if (!this.pendingRequests.containsKey(grpcProxyParam.uuid) && !this.streamRequests.containsKey(grpcProxyParam.uuid)) {
            LOGGER.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "onProxyRequestResponded", 195, "DockManagerGrpcProxy.java").log("Proxy grpc response observer not found: %s, %s", grpcProxyParam.uuid, grpcProxyParam.type);
            return;
        }
        // Branches are chosen by the enum's ordinal, so reordering GrpcRequestType constants would
        // send replies to the wrong case. Ordinal 0 and anything above 12 reach default.
        switch (grpcProxyParam.type.ordinal()) {
            case 1:
                // The DEFAULT_INSTANCE passed here is the prototype of the message type getParam
                // returns.
                DockStateResponse dockStateResponse = (DockStateResponse) grpcProxyParam.getParam(DockStateResponse.DEFAULT_INSTANCE);
                completePending(grpcProxyParam.uuid, dockStateResponse);
                break;
            case 2:
                // Uses get, not remove, so the stream's entry outlives each reply and later
                // updates reach the same observer.
                ServerCallStreamObserver streamResponseCallback = (ServerCallStreamObserver) this.streamRequests.get(grpcProxyParam.uuid);
                streamResponseCallback.getClass();
                streamResponseCallback.onNext((DockStateStreamResponse) grpcProxyParam.getParam(DockStateStreamResponse.DEFAULT_INSTANCE));
                break;
            case 3:
                // Ordinals 3 to 9 check for an error text first. With a message of "x",
                // failIfError sends onError and this case stops. With a null message, the payload
                // is decoded and the call completed.
                if (!failIfError(grpcProxyParam)) {
                    param = grpcProxyParam.getParam(SetOtaOptInResponse.DEFAULT_INSTANCE);
                    completePending(grpcProxyParam.uuid, (SetOtaOptInResponse) param);
                    break;
                }
                break;
            case 4:
                if (!failIfError(grpcProxyParam)) {
                    param = grpcProxyParam.getParam(SetMetricsOptInResponse.DEFAULT_INSTANCE);
                    completePending(grpcProxyParam.uuid, (SetMetricsOptInResponse) param);
                    break;
                }
                break;
            case 5:
                if (!failIfError(grpcProxyParam)) {
                    param = grpcProxyParam.getParam(LinkDeviceResponse.DEFAULT_INSTANCE);
                    completePending(grpcProxyParam.uuid, (LinkDeviceResponse) param);
                    break;
                }
                break;
            case 6:
                if (!failIfError(grpcProxyParam)) {
                    param = grpcProxyParam.getParam(EmptyEvent.DEFAULT_INSTANCE);
                    completePending(grpcProxyParam.uuid, (EmptyEvent) param);
                    break;
                }
                break;
            case 7:
                if (!failIfError(grpcProxyParam)) {
                    param = grpcProxyParam.getParam(StatusFlagsMessage.DEFAULT_INSTANCE);
                    completePending(grpcProxyParam.uuid, (StatusFlagsMessage) param);
                    break;
                }
                break;
            case 8:
                if (!failIfError(grpcProxyParam)) {
                    param = grpcProxyParam.getParam(EmptyCommand.DEFAULT_INSTANCE);
                    completePending(grpcProxyParam.uuid, (EmptyCommand) param);
                    break;
                }
                break;
            case 9:
                if (!failIfError(grpcProxyParam)) {
                    param = grpcProxyParam.getParam(SetupCompletedResponse.DEFAULT_INSTANCE);
                    completePending(grpcProxyParam.uuid, (SetupCompletedResponse) param);
                    break;
                }
                break;
            case 10:
                // Ordinals 10 to 12 skip failIfError, so the payload is decoded and completed even
                // when a message text is set.
                param = grpcProxyParam.getParam(UploadCrashReportResponse.DEFAULT_INSTANCE);
                completePending(grpcProxyParam.uuid, (UploadCrashReportResponse) param);
                break;
            case 11:
                param = grpcProxyParam.getParam(VolumeSettingProto.DEFAULT_INSTANCE);
                completePending(grpcProxyParam.uuid, (VolumeSettingProto) param);
                break;
            case 12:
                param = grpcProxyParam.getParam(RetryStatusMessage.DEFAULT_INSTANCE);
                completePending(grpcProxyParam.uuid, (RetryStatusMessage) param);
                break;
            default:
                // For an unsupported type only a warning is logged, and the entry stays in its
                // map.
                LOGGER.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/service/DockManagerGrpcProxy", "onProxyRequestResponded", 265, "DockManagerGrpcProxy.java").log("Unsupported GRPC proxy call: %s", grpcProxyParam);
                return;
        }
    }

    @Override
    public final void setClient(FailureCallback failureCallback, UserHandle userHandle) {
        // Must run before any request method, since those dereference grpcClient and read user.
        this.grpcClient = failureCallback;
        this.user = userHandle;
    }

    /**
     * Does nothing: entries already in either map are left untouched.
     */
    @Override
    public final void clear() {
    }
}
