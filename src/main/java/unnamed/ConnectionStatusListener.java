package unnamed;

/** Receives the dock connection state (ConnectionState2) through onStatus. */
public interface ConnectionStatusListener extends FailureCallback {
    default void onStatus(ConnectionState2 state) {
        onResult(state);
    }
}
