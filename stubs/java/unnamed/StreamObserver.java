// Stand-in for the gRPC runtime: StreamObserver (also ResponseCallback).
package unnamed;

public interface StreamObserver {
    void onNext(Object value);

    void onError(Throwable t);

    void onCompleted();

    default void respond(Object value) {
        onNext(value);
        onCompleted();
    }
}
