/*
 * Classifies a response by its vendor payload. The response must carry payload case 6, whose Any
 * must have the exact expected type URL and unpack into the vendor message. That message's payload
 * case then picks a ResponseType. A failed check or an unknown case is logged and gives an empty
 * result instead of an exception.
 */
package unnamed;

final class ResponseTypeFactoryNest implements ResponseClassifier {

  private static final GoogleLogger logger = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/device/ResponseTypeFactoryNest");

  @Override
  public final ResponseTypeResult classify(DockResponse response) {
    // Any payload case other than 6 means the response has no vendor payload, so the result is
    // empty.
    if (response.payloadCase != 6) {
      logger.atFine().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ResponseTypeFactoryNest", "fromResponse", 40, "ResponseTypeFactoryNest.java").log(
          "There is no vendor_response within this response.");
      return new ResponseTypeResult();
    }
    Any vendorResponse = (Any) response.payload;
    // The type URL is compared as an exact string, so any other prefix or message name is rejected
    // before unpacking.
    if (!vendorResponse.typeUrl.equals("type.googleapis.com/com.google.android.apps.nest.dockmanager.interfaces.proto.NestDockResponse")) {
      logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ResponseTypeFactoryNest", "fromResponse", 47, "ResponseTypeFactoryNest.java").log(
          "The Any type %s does not match the expected value: %s", vendorResponse.typeUrl, "type.googleapis.com/com.google.android.apps.nest.dockmanager.interfaces.proto.NestDockResponse");
      return new ResponseTypeResult();
    }
    MessageTypeRegistry nestResponse;
    try {
      nestResponse = (MessageTypeRegistry) ProtoUtils.unpack(vendorResponse, MessageTypeRegistry.DEFAULT_INSTANCE);
    } catch (IllegalArgumentException | InvalidProtocolBufferException error) {
      logger.atWarning().withCause(error).withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ResponseTypeFactoryNest", "fromResponse", 57, "ResponseTypeFactoryNest.java").log(
          "Error parsing %s", "type.googleapis.com/com.google.android.apps.nest.dockmanager.interfaces.proto.NestDockResponse");
      return new ResponseTypeResult();
    }
    // The switch is on the enum ordinal, not the wire number. Reordering ResponseType2
    // therefore changes which ResponseType is returned.
    switch (ResponseType2.forNumber(nestResponse.payloadCase).ordinal()) {
      // Ordinals 0 to 10 map by position onto ResponseType's eleven constants, so ordinal 6, for
      // example, gives DCS_STATUS; ordinal 11 or higher reaches the default.
      case 0:
        return new ResponseTypeResult(ResponseType.CONFIGURATION);
      case 1:
        return new ResponseTypeResult(ResponseType.OTA_STATE);
      case 2:
        return new ResponseTypeResult(ResponseType.CRASH_HEADER);
      case 3:
        return new ResponseTypeResult(ResponseType.CRASH_FILE);
      case 4:
        return new ResponseTypeResult(ResponseType.METRICS);
      case 5:
        return new ResponseTypeResult(ResponseType.LOG);
      case 6:
        return new ResponseTypeResult(ResponseType.DCS_STATUS);
      case 7:
        return new ResponseTypeResult(ResponseType.AUTHENTICATION_RESPONSE);
      case 8:
        return new ResponseTypeResult(ResponseType.DOCK_STATUS);
      case 9:
        return new ResponseTypeResult(ResponseType.DOCK_IDENTITY);
      case 10:
        return new ResponseTypeResult(ResponseType.POWER_STATUS_EVENT);
      default:
        logger.atWarning().withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/device/ResponseTypeFactoryNest", "fromResponse", 85, "ResponseTypeFactoryNest.java").log(
            "Unknown element: %s", ResponseType2.forNumber(nestResponse.payloadCase));
        return new ResponseTypeResult();
    }
  }

  public ResponseTypeFactoryNest() {}
}
