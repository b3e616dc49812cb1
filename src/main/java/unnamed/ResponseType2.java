/*
 * Names eleven response kinds plus RESPONSE_NOT_SET, and maps wire numbers to them.
 */
package unnamed;

public enum ResponseType2 {
  NEST_CONFIGURATION,
  OTA_STATE,
  CRASH_HEADER,
  CRASH_FILE,
  METRICS,
  LOG,
  DCS_STATUS,
  AUTHENTICATION_RESPONSE,
  NEST_STATUS,
  DOCK_IDENTITY,
  POWER_STATUS_EVENT,
  RESPONSE_NOT_SET,
  ;

  public static ResponseType2 forNumber(int value) {
    switch (value) {
      // Numbers run one ahead of declaration order: NEST_CONFIGURATION has ordinal 0 but number 1,
      // and RESPONSE_NOT_SET, declared last, is number 0.
      case 1: return NEST_CONFIGURATION;
      case 2: return OTA_STATE;
      case 3: return CRASH_HEADER;
      case 4: return CRASH_FILE;
      case 5: return METRICS;
      case 6: return LOG;
      case 7: return DCS_STATUS;
      case 8: return AUTHENTICATION_RESPONSE;
      case 9: return NEST_STATUS;
      case 10: return DOCK_IDENTITY;
      case 11: return POWER_STATUS_EVENT;
      case 0: return RESPONSE_NOT_SET;
      // Numbers above 11 or below 0 give null.
      default: return null;
    }
  }

}
