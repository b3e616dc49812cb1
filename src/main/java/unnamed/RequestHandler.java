package unnamed;

/**
 * Server-side handlers for the dock manager service; each replies through the given responder. The
 * handlers shown for setOtaServerUrl and setOtaCheckForTest send one reply and then complete.
 */
public interface RequestHandler {

    void linkCastDevice(LinkCastDeviceRequest request, Responder responder);

    void getHgsIdCache(GetHgsIdCacheRequest request, Responder responder);

    void setHgsId(HgsIdRequest request, Responder responder);

    void getDockInfo(DockInfoRequest request, Responder responder);

    void setBooleanSetting(BooleanSettingProto setting, Responder responder);

    void linkDevice(LinkDeviceRequest request, Responder responder);

    void getDockState(GetDockStateRequest request, Responder responder);

    void streamDockState(GetDockStateStreamRequest request, Responder responder);

    void getHgsId(GetHgsIdRequest request, Responder responder);

    void getHgsIdOrCache(GetHgsIdOrCacheRequest request, Responder responder);

    void setOtaCheckForTest(ToggleSettingProto setting, Responder responder);

    void sendSimpleRequest(SimpleProtoC request, Responder responder);

    void setOtaServerUrl(StringSettingProto setting, Responder responder);

    void setEnabledFlag(EnabledFlagMessage request, Responder responder);

    void resetSettings(SettingsResetRequest request, Responder responder);

    void getStatus(Responder responder);

    void getVersion(Responder responder);

}
