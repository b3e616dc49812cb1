/*
 * Eight states covering connection and initialization, including failures, loss and a microphone
 * permission error.
 */
package unnamed;

/**
 * Values are delivered through ConnectionStatusListener.onStatus.
 */
public enum ConnectionState2 {
    CONNECTION_ERROR,
    CONNECTED,
    INITIALIZATION_ERROR,
    INITIALIZED,
    INITIALIZED_INAUTHENTIC,
    CONNECTION_LOST,
    CONNECTION_UNRECOVERABLE,
    CONNECTION_ERROR_MIC_PERMISSION
}
