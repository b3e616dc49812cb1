package unnamed;

/** Method descriptors of the dock manager RPC service, each built once on first use. */
public final class DockStateRpc {
    public static final String SERVICE_NAME = "java.com.google.android.apps.nest.dockmanager.app.service.proto.DockManager";
    private static final RpcMethod[] methods = new RpcMethod[17];

    private DockStateRpc() {
    }

    private static synchronized RpcMethod method(int index, RpcType type, String name, Object request, Object response) {
        if (methods[index] == null) {
            RpcMethodBuilder builder = RpcMethod.newBuilder();
            builder.type = type;
            builder.fullName = RpcMethod.fullMethodName(SERVICE_NAME, name);
            builder.enableSampling();
            builder.requestMarshaller = Marshallers.marshaller(request);
            builder.responseMarshaller = Marshallers.marshaller(response);
            methods[index] = builder.build();
        }
        return methods[index];
    }

    public static RpcMethod getProxyStatusMethod() {
        return method(0, RpcType.UNARY, "GetProxyStatus", HgsIdRequest.DEFAULT_INSTANCE, OtaOptInRequest.DEFAULT_INSTANCE);
    }

    public static RpcMethod getDockStateMethod() {
        return method(1, RpcType.UNARY, "GetDockState", GetDockStateRequest.DEFAULT_INSTANCE, DockStateResponse.DEFAULT_INSTANCE);
    }

    public static RpcMethod getDockStateStreamMethod() {
        return method(2, RpcType.SERVER_STREAMING, "GetDockStateStream", GetDockStateStreamRequest.DEFAULT_INSTANCE, DockStateStreamResponse.DEFAULT_INSTANCE);
    }

    public static RpcMethod getHgsIdMethod() {
        return method(3, RpcType.UNARY, "GetHgsId", HgsIdRequest.DEFAULT_INSTANCE, SetOtaOptInResponse.DEFAULT_INSTANCE);
    }

    public static RpcMethod getHgsIdCacheMethod() {
        return method(4, RpcType.UNARY, "GetHgsIdCache", GetHgsIdCacheRequest.DEFAULT_INSTANCE, SetMetricsOptInResponse.DEFAULT_INSTANCE);
    }

    public static RpcMethod getHgsIdOrCacheIfTimeoutMethod() {
        return method(5, RpcType.UNARY, "GetHgsIdOrCacheIfTimeout", GetHgsIdOrCacheRequest.DEFAULT_INSTANCE, LinkDeviceResponse.DEFAULT_INSTANCE);
    }

    public static RpcMethod getMetricsOptInMethod() {
        return method(6, RpcType.UNARY, "GetMetricsOptIn", GetMetricsOptInRequest.DEFAULT_INSTANCE, StatusFlagsMessage.DEFAULT_INSTANCE);
    }

    public static RpcMethod getOtaOptInMethod() {
        return method(7, RpcType.UNARY, "GetOtaOptIn", EmptyRequest.DEFAULT_INSTANCE, RetryStatusMessage.DEFAULT_INSTANCE);
    }

    public static RpcMethod linkDeviceMethod() {
        return method(8, RpcType.UNARY, "LinkDevice", LinkDeviceRequest.DEFAULT_INSTANCE, EmptyCommand.DEFAULT_INSTANCE);
    }

    public static RpcMethod setMetricsOptInMethod() {
        return method(9, RpcType.UNARY, "SetMetricsOptIn", EnabledFlagMessage.DEFAULT_INSTANCE, EmptyEvent.DEFAULT_INSTANCE);
    }

    public static RpcMethod setOtaIntervalBypassMethod() {
        return method(10, RpcType.UNARY, "SetOtaIntervalBypass", ToggleSettingProto.DEFAULT_INSTANCE, EmptyProto.DEFAULT_INSTANCE);
    }

    public static RpcMethod setOtaOptInMethod() {
        return method(11, RpcType.UNARY, "SetOtaOptIn", BooleanSettingProto.DEFAULT_INSTANCE, VolumeSettingProto.DEFAULT_INSTANCE);
    }

    public static RpcMethod setOtaServerMethod() {
        return method(12, RpcType.UNARY, "SetOtaServer", StringSettingProto.DEFAULT_INSTANCE, IndexLabelProto.DEFAULT_INSTANCE);
    }

    public static RpcMethod setupCompletedMethod() {
        return method(13, RpcType.UNARY, "SetupCompleted", SetupCompletedRequest.DEFAULT_INSTANCE, SetupCompletedResponse.DEFAULT_INSTANCE);
    }

    public static RpcMethod uploadCrashReportMethod() {
        return method(14, RpcType.UNARY, "UploadCrashReport", UploadCrashReportRequest.DEFAULT_INSTANCE, UploadCrashReportResponse.DEFAULT_INSTANCE);
    }

    public static RpcMethod getOtaIntervalBypassMethod() {
        return method(15, RpcType.UNARY, "GetOtaIntervalBypass", EmptyRequest.DEFAULT_INSTANCE, DockStatusMessage.DEFAULT_INSTANCE);
    }

    public static RpcMethod getOtaServerMethod() {
        return method(16, RpcType.UNARY, "GetOtaServer", EmptyRequest.DEFAULT_INSTANCE, NamedStatusMessage.DEFAULT_INSTANCE);
    }
}
