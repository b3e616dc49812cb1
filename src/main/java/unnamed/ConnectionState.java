/*
 * Lifecycle states of a cloud connection: initial, stopped, connected and force-stopped.
 */
package unnamed;

public enum ConnectionState {
  INIT, STOPPED, CONNECTED, FORCE_STOPPED;
}
