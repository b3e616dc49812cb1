// Stand-in for the gRPC runtime: StreamObserver (also ResponseObserver, Responder, ResponseCallback, ResponseObserver).
package unnamed;

public interface ResponseObserver {
    void onNext(Object value);

    void onError(Throwable t);

    void onCompleted();

    default void respond(Object value) {
        onNext(value);
        onCompleted();
    }
}
