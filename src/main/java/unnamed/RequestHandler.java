package unnamed;

/**
 * Server-side handlers for the dock manager service; each replies through the given responder. The
 * handlers shown for setOtaServerUrl and setOtaCheckForTest send one reply and then complete.
 */
public interface RequestHandler {

    void linkCastDevice(LinkCastDeviceRequest request, ResponseObserver responder);

    void getHgsIdCache(GetHgsIdCacheRequest request, ResponseObserver responder);

    void setHgsId(HgsIdRequest request, ResponseObserver responder);

    void getDockInfo(DockInfoRequest request, ResponseObserver responder);

    void setBooleanSetting(BooleanSettingProto setting, ResponseObserver responder);

    void linkDevice(LinkDeviceRequest request, ResponseObserver responder);

    void getDockState(GetDockStateRequest request, ResponseObserver responder);

    void streamDockState(GetDockStateStreamRequest request, ResponseObserver responder);

    void getHgsId(GetHgsIdRequest request, ResponseObserver responder);

    void getHgsIdOrCache(GetHgsIdOrCacheRequest request, ResponseObserver responder);

    void setOtaCheckForTest(ToggleSettingProto setting, ResponseObserver responder);

    void sendSimpleRequest(SimpleProtoC request, ResponseObserver responder);

    void setOtaServerUrl(StringSettingProto setting, ResponseObserver responder);

    void setEnabledFlag(EnabledFlagMessage request, ResponseObserver responder);

    void resetSettings(SettingsResetRequest request, ResponseObserver responder);

    void getStatus(ResponseObserver responder);

    void getVersion(ResponseObserver responder);

}
