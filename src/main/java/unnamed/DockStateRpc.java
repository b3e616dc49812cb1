/*
 * Builds and caches the gRPC method descriptors of the dock manager service. Each public getter
 * names one method, its call type and its request and response message types, and passes a fixed
 * slot index to method. method builds the descriptor on the first call and returns the cached one
 * afterwards. All getters share the one methods array and the class lock.
 */
package unnamed;

/** Method descriptors of the dock manager RPC service, each built once on first use. */
public final class DockStateRpc {
    /**
     * Prefix of every full method name; fullMethodName joins it and the method name with a slash,
     * so GetDockState becomes SERVICE_NAME + "/GetDockState".
     */
    public static final String SERVICE_NAME = "java.com.google.android.apps.nest.dockmanager.app.service.proto.DockManager";
    /**
     * One slot per getter, indexes 0 to 16; a slot stays null until its getter is first called.
     */
    private static final MethodDescriptor[] methods = new MethodDescriptor[17];

    private DockStateRpc() {
    }

    /**
     * Synchronized on the class, so two threads asking for the same descriptor at once still build
     * it just once. The index must be unique per method: a reused index would return whichever
     * descriptor was cached there first, ignoring the name and types passed.
     */
    private static synchronized MethodDescriptor method(int index, MethodType type, String name, Object request, Object response) {
        if (methods[index] == null) {
            MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
            builder.type = type;
            builder.fullName = MethodDescriptor.fullMethodName(SERVICE_NAME, name);
            builder.enableSampling();
            // The marshallers are made from default instances, which ProtoLiteUtils uses to parse
            // incoming bytes into that message type.
            builder.requestMarshaller = ProtoLiteUtils.marshaller(request);
            builder.responseMarshaller = ProtoLiteUtils.marshaller(response);
            methods[index] = builder.build();
        }
        // There is no lock-free fast path, so each getter call takes the class lock even after the
        // first build.
        return methods[index];
    }

    public static MethodDescriptor getProxyStatusMethod() {
        return method(0, MethodType.UNARY, "GetProxyStatus", HgsIdRequest.DEFAULT_INSTANCE, OtaOptInRequest.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor getDockStateMethod() {
        return method(1, MethodType.UNARY, "GetDockState", GetDockStateRequest.DEFAULT_INSTANCE, DockStateResponse.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor getDockStateStreamMethod() {
        // The one server-streaming method here; every other getter declares UNARY.
        return method(2, MethodType.SERVER_STREAMING, "GetDockStateStream", GetDockStateStreamRequest.DEFAULT_INSTANCE, DockStateStreamResponse.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor getHgsIdMethod() {
        return method(3, MethodType.UNARY, "GetHgsId", HgsIdRequest.DEFAULT_INSTANCE, SetOtaOptInResponse.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor getHgsIdCacheMethod() {
        return method(4, MethodType.UNARY, "GetHgsIdCache", GetHgsIdCacheRequest.DEFAULT_INSTANCE, SetMetricsOptInResponse.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor getHgsIdOrCacheIfTimeoutMethod() {
        return method(5, MethodType.UNARY, "GetHgsIdOrCacheIfTimeout", GetHgsIdOrCacheRequest.DEFAULT_INSTANCE, LinkDeviceResponse.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor getMetricsOptInMethod() {
        return method(6, MethodType.UNARY, "GetMetricsOptIn", GetMetricsOptInRequest.DEFAULT_INSTANCE, StatusFlagsMessage.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor getOtaOptInMethod() {
        // EmptyRequest is the request type for this method and also for GetOtaIntervalBypass and
        // GetOtaServer.
        return method(7, MethodType.UNARY, "GetOtaOptIn", EmptyRequest.DEFAULT_INSTANCE, RetryStatusMessage.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor linkDeviceMethod() {
        return method(8, MethodType.UNARY, "LinkDevice", LinkDeviceRequest.DEFAULT_INSTANCE, EmptyCommand.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor setMetricsOptInMethod() {
        return method(9, MethodType.UNARY, "SetMetricsOptIn", EnabledFlagMessage.DEFAULT_INSTANCE, EmptyEvent.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor setOtaIntervalBypassMethod() {
        return method(10, MethodType.UNARY, "SetOtaIntervalBypass", ToggleSettingProto.DEFAULT_INSTANCE, EmptyProto.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor setOtaOptInMethod() {
        return method(11, MethodType.UNARY, "SetOtaOptIn", BooleanSettingProto.DEFAULT_INSTANCE, VolumeSettingProto.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor setOtaServerMethod() {
        return method(12, MethodType.UNARY, "SetOtaServer", StringSettingProto.DEFAULT_INSTANCE, IndexLabelProto.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor setupCompletedMethod() {
        return method(13, MethodType.UNARY, "SetupCompleted", SetupCompletedRequest.DEFAULT_INSTANCE, SetupCompletedResponse.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor uploadCrashReportMethod() {
        return method(14, MethodType.UNARY, "UploadCrashReport", UploadCrashReportRequest.DEFAULT_INSTANCE, UploadCrashReportResponse.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor getOtaIntervalBypassMethod() {
        return method(15, MethodType.UNARY, "GetOtaIntervalBypass", EmptyRequest.DEFAULT_INSTANCE, DockStatusMessage.DEFAULT_INSTANCE);
    }

    public static MethodDescriptor getOtaServerMethod() {
        return method(16, MethodType.UNARY, "GetOtaServer", EmptyRequest.DEFAULT_INSTANCE, NamedStatusMessage.DEFAULT_INSTANCE);
    }
}
