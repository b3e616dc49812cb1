/*
 * Server-side contract for the dock manager's RPCs. Each method takes a request message plus a
 * StreamObserver through which the implementation delivers its reply; getStatus and getVersion
 * take only the observer. Settings writes, HgsId lookups, device linking and dock-state queries
 * all share this one callback shape, so an implementation must complete or fail each responder
 * itself.
 */
package unnamed;

public interface RequestHandler {

    void linkCastDevice(LinkCastDeviceRequest request, StreamObserver responder);

    void getHgsIdCache(GetHgsIdCacheRequest request, StreamObserver responder);

    void setHgsId(HgsIdRequest request, StreamObserver responder);

    void getDockInfo(DockInfoRequest request, StreamObserver responder);

    void setBooleanSetting(BooleanSettingProto setting, StreamObserver responder);

    void linkDevice(LinkDeviceRequest request, StreamObserver responder);

    void getDockState(GetDockStateRequest request, StreamObserver responder);

    void streamDockState(GetDockStateStreamRequest request, StreamObserver responder);

    void getHgsId(GetHgsIdRequest request, StreamObserver responder);

    void getHgsIdOrCache(GetHgsIdOrCacheRequest request, StreamObserver responder);

    void setOtaCheckForTest(ToggleSettingProto setting, StreamObserver responder);

    void sendSimpleRequest(SimpleProtoC request, StreamObserver responder);

    void setOtaServerUrl(StringSettingProto setting, StreamObserver responder);

    void setEnabledFlag(EnabledFlagMessage request, StreamObserver responder);

    void resetSettings(SettingsResetRequest request, StreamObserver responder);

    void getStatus(StreamObserver responder);

    void getVersion(StreamObserver responder);

}
