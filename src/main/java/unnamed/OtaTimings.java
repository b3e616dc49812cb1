package unnamed;

import java.time.Duration;

/** Generated module of the OTA durations, the same values as ProviderSlot2 to 14. */
public final class OtaTimings {
  private OtaTimings() {}

  public static Duration connectionTimeout() { return SwitchProvider.secondTenMinuteDuration(); }
  public static Duration checkInterval() { return SwitchProvider.fourHourDuration(); }
  public static Duration retryDelay() { return SwitchProvider.secondFourHourDuration(); }
  public static Duration requestTimeout() { return SwitchProvider.oneMinuteDuration(); }
  public static Duration chunkTimeout() { return SwitchProvider.secondOneMinuteDuration(); }
  public static Duration stagingTimeout() { return SwitchProvider.thirdOneMinuteDuration(); }
  public static Duration restartDelay() { return SwitchProvider.fiveMinuteDuration(); }
  public static Duration idleTimeout() { return SwitchProvider.secondFiveMinuteDuration(); }
}
