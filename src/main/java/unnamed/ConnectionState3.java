/*
 * Binding lifecycle states that CastAuthServiceClient and its connection callbacks assign.
 */
package unnamed;

public enum ConnectionState3 {
    NOT_CONNECTED,
    CONNECTED,
    CONNECTING,
    DISCONNECTING,
}
