package unnamed;

/** Receives the dock connection state (ConnectionState2); the three names are one method. */
public interface ConnectionStatusListener extends FailureCallback {
    default void onStatus(ConnectionState2 state) {
        onResult(state);
    }
}
