/*
 * Static accessors that forward each OTA duration to a SwitchProvider method, so the values are
 * changed there rather than here.
 */
package unnamed;

import java.time.Duration;

/** Generated module of the OTA durations, the same values as ProviderSlot2 to 14. */
public final class OtaTimings {
  private OtaTimings() {}

  public static Duration connectionTimeout() { return SwitchProvider.otaConnectionTimeout(); }
  public static Duration checkIntervalFast() { return SwitchProvider.otaCheckInterval(); }
  /**
   * Each returns exactly the SwitchProvider value shown: checkInterval gives otaRetryDelay,
   * restartDelay gives otaChunkTimeout, pushTimeout gives otaIdleTimeout.
   */
  public static Duration checkInterval() { return SwitchProvider.otaRetryDelay(); }
  public static Duration haltDelay() { return SwitchProvider.oneMinuteDuration(); }
  public static Duration restartDelay() { return SwitchProvider.otaChunkTimeout(); }
  public static Duration restartDelayLong() { return SwitchProvider.otaStagingTimeout(); }
  public static Duration otaStateTimeout() { return SwitchProvider.otaRestartDelay(); }
  public static Duration pushTimeout() { return SwitchProvider.otaIdleTimeout(); }
}
