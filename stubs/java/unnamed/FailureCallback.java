// Stand-in for a one-argument callback (Consumer-like). Implementers override one
// spelling; each default hands on to the next, so any spelling reaches the one overridden.
package unnamed;

public interface FailureCallback {
    default void accept(Object value) {
        onResult(value);
    }

    default void onResult(Object value) {
        onFailure(value);
    }

    default void onFailure(Object value) {
        onError(value);
    }

    default void onError(Object value) {
        handle(value);
    }

    default void handle(Object value) {
        accept(value);
    }

    default void send(Object value) {
        accept(value);
    }
}
