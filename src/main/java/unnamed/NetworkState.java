/*
 * Two-valued connectivity state, used by NetworkMonitor and DockInitialization.
 */
package unnamed;

enum NetworkState {
    CONNECTED,
    DISCONNECTED
}
