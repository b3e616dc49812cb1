/*
 * Outcomes that the DCS flow reports to its listener, one for each step's success or failure.
 */
package unnamed;

public enum DcsEvent {
    STATUS_REQUEST_ERROR,
    STATUS_RECEIVED,
    DOCK_IDENTITY_REQUEST_ERROR,
    DOCK_IDENTITY_RECEIVED,
    CONFIG_DOWNLOAD_ERROR,
    CONFIG_DOWNLOADED,
    CONFIG_PUSH_ERROR,
    CONFIG_PUSHED
}
