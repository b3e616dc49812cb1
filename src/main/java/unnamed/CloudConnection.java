/*
 * Holds the parts of one cloud streaming session (stream observer, channel, scheduled executor and
 * credentials) and provides two static helpers. buildHeaders turns Credentials into request
 * Metadata for outgoing calls. parseDockSettings unpacks a trait's Any payload into a DockSetting
 * map. Because both helpers are static, the stream observer and the response functions call them
 * without a CloudConnection instance.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;

public final class CloudConnection {
  public static final GoogleLogger LOGGER = GoogleLogger.forInjectedClassName("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnection");

  public final StreamObserver streamClient;

  public final ManagedChannel channel;

  public final ListeningScheduledExecutorService executor;

  public final Credentials credentials;

  /**
   * Builds a fresh Metadata on each call. The API key comes from the global CloudFlags and the
   * other values come from credentials. The from-Android header is always the literal "false".
   * Only the length of headers.toString() is logged, so no header value is written to the log.
   */
  public static Metadata buildHeaders(Credentials credentials) {
    Metadata headers = new Metadata();
    headers.put(CloudHeaderKeys.API_KEY_HEADER, CloudFlags.INSTANCE.get().apiKey());
    headers.put(CloudHeaderKeys.DEVICE_ID_HEADER, credentials.deviceId);
    headers.put(CloudHeaderKeys.CERT_HEADER, credentials.leafCert);
    headers.put(CloudHeaderKeys.JWT_HEADER, credentials.jwt);
    headers.put(CloudHeaderKeys.CERT_CHAIN_HEADER, credentials.certChain);
    headers.put(CloudHeaderKeys.FROM_ANDROID_HEADER, "false");
    LOGGER.atInfo()
        .withInjectedLogSite("com/google/android/apps/nest/dockmanager/app/cloud/CloudConnection", "setupHeaders", 148, "CloudConnection.java")
        .log("Attaching headers, size:%d", headers.toString().length());
    return headers;
  }

  /**
   * Only metricsOptIn is read, so the map always holds exactly one entry, METRICS_OPT_IN, and
   * OTA_OPT_OUT is never set here. A payload that fails to unpack becomes an unchecked
   * AssertionError, so callers never have to handle a checked exception.
   */
  static ImmutableMap parseDockSettings(Any traitValue) {
    boolean metricsOptIn;
    try {
      metricsOptIn = ((DockSettingsValue) ProtoUtils.unpack(traitValue, DockSettingsValue.DEFAULT_INSTANCE)).metricsOptIn;
    } catch (InvalidProtocolBufferException e) {
      throw new AssertionError("Failed to parse dock settings trait object", e);
    }
    return ImmutableMap.of(DockSetting.METRICS_OPT_IN, metricsOptIn);
  }

  public CloudConnection(StreamObserver streamClient, ManagedChannel channel, ListeningScheduledExecutorService executor,
      Credentials credentials) {
    this.streamClient = streamClient;
    this.channel = channel;
    this.executor = executor;
    this.credentials = credentials;
  }
}
