/*
 * Response kinds decoded from a vendor response payload.
 */
package unnamed;

public enum ResponseType {
  CONFIGURATION,
  OTA_STATE,
  CRASH_HEADER,
  CRASH_FILE,
  METRICS,
  LOG,
  DCS_STATUS,
  AUTHENTICATION_RESPONSE,
  DOCK_STATUS,
  DOCK_IDENTITY,
  POWER_STATUS_EVENT
}
