/*
 * Keys of the dock settings map. parseDockSettings fills only METRICS_OPT_IN.
 */
package unnamed;

public enum DockSetting {
  METRICS_OPT_IN, OTA_OPT_OUT;
}
